/*
 * Receives navigation engine init callbacks and sets the activity's naviEngineReady flag only on
 * success. Start and failure leave the flag unchanged, so after a failed init it stays as it was.
 */
package com.zt.mobile.travelwisdom.cscx;

import com.baidu.navisdk.BNaviEngineManager;

class WalkingNaviInitListener implements BNaviEngineManager.NaviEngineInitListener {
	final XlghBxFaActivity activity;

	WalkingNaviInitListener(XlghBxFaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void engineInitSuccess() {
		//导航初始化是异步的，需要一小段时间，以这个标志来识别引擎是否初始化成功，为true时候才能发起导航
		activity.naviEngineReady = true;
	}

	@Override
	public void engineInitStart() {
	}

	@Override
	public void engineInitFail() {
	}
}
