/*
 * Shows a toast with the service's message when the map key check fails. Any non-zero status
 * counts as a failure, and a status of zero shows nothing.
 */
package com.zt.mobile.travelwisdom.cscx;

import com.baidu.lbsapi.auth.LBSAuthManagerListener;
import com.zt.mobile.travelwisdom.util.MyUtils;

class AuthResultListener implements LBSAuthManagerListener {

	final XlghCzcFaActivity activity;

	AuthResultListener(final XlghCzcFaActivity act) {
		this.activity = act;
	}

	public void onAuthResult(int status, String msg) {
		if (status != 0) {
			MyUtils.showToast("key校验失败, " + msg);
		}
	}

}
