package com.zt.mobile.travelwisdom.common;

/**
 * 重置交通事件Overlay任务
 */
class TrafficEventResetRunnable implements Runnable {
	final BaiduMapActivity activity;

	TrafficEventResetRunnable(BaiduMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.trafficEventOverlay.reset();
	}
}
