package com.zt.mobile.travelwisdom.common;

/**
 * 重置路况Overlay任务
 */
class TrafficFlowResetRunnable implements Runnable {
	final BaiduMapActivity activity;

	TrafficFlowResetRunnable(BaiduMapActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.trafficFlowOverlay.reset();
	}
}
