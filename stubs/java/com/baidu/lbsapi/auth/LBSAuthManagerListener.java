// Stand-in for the location-service SDK's LBSAuthManagerListener: the answer of the key check.
package com.baidu.lbsapi.auth;

public interface LBSAuthManagerListener {
	void onAuthResult(int status, String msg);
}
