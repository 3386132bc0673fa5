/*
 * Sets the activity's navigation-engine flag once initialisation succeeds. The start and failure
 * callbacks do nothing, so the flag is left unchanged in those cases.
 */
package com.zt.mobile.travelwisdom.cscx;

import com.baidu.navisdk.BNaviEngineManager.NaviEngineInitListener;

class NaviInitListener implements NaviEngineInitListener {

	final XlghCzcFaActivity activity;

	NaviInitListener(final XlghCzcFaActivity act) {
		this.activity = act;
	}

	public void engineInitFail() {
	}

	public void engineInitStart() {
	}

	public void engineInitSuccess() {
		activity.naviEngineReady = true;
	}

}
