/*
 * Receives navigator engine events for the navigation activity. Only two events do anything: the
 * start of navigation dismisses the SDK's wait dialog, and a page jump with timing 1 or 2 finishes
 * the activity. The GPS, location, NMEA, sensor, view-mode and yaw callbacks have empty bodies.
 */
package com.zt.mobile.travelwisdom.cscx;

import com.baidu.navisdk.BaiduNaviManager;
import com.baidu.navisdk.model.datastruct.LocData;
import com.baidu.navisdk.model.datastruct.SensorData;
import com.baidu.navisdk.ui.routeguide.IBNavigatorListener;

/**
 * 继承IBNavigatorListener，在引擎状态发生改变时获取相关数据，作出相应的处理。
 * 这里只是实现了页面跳转的相关功能，具体视需求而定
 */
class NaviListener implements IBNavigatorListener{
	final BNavigatorActivity activity;
	NaviListener(BNavigatorActivity activity){
		this.activity = activity;
	}
	public void notifyGPSStatusData(int i) {}
    public void notifyLoacteData(LocData locdata) {}
    public void notifyNmeaData(String s) {}
    public void notifySensorData(SensorData sensordata) {}
    
	@Override
	public void notifyStartNav() {
		BaiduNaviManager.getInstance().dismissWaitProgressDialog();//导航开始后关闭等待对话框
	}
	@Override
	public void notifyViewModeChanged(int i) {}
	@Override
	public void onPageJump(int jumpTiming, Object arg) {
		// Any other jump timing leaves the activity open.
		if (1 == jumpTiming) {
			activity.finish();
		} else if (2 == jumpTiming) {
			activity.finish();
		}
	}
	@Override
	public void onYawingRequestStart() {}
	@Override
	public void onYawingRequestSuccess() {}
}
