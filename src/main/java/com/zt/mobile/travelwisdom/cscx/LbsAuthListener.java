/*
 * Receives the map key check result: status 0 means it passed and nothing happens; any other
 * status shows a toast with the returned message.
 */
package com.zt.mobile.travelwisdom.cscx;

import com.baidu.lbsapi.auth.LBSAuthManagerListener;
import com.zt.mobile.travelwisdom.util.MyUtils;

/**
 * lbs鉴权
 */

class LbsAuthListener implements LBSAuthManagerListener {
	final XlghBxFaActivity activity;

	LbsAuthListener(XlghBxFaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAuthResult(int status, String msg) {
		String str = null;
		if (0 == status) {
			// 鉴权通过
			return;
		} else {
			str = "key校验失败, " + msg;
			MyUtils.showToast(str);
		}
	}
} // LBS鉴权
