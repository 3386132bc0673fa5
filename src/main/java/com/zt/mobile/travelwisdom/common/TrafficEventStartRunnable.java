/*
 * Starts the activity's traffic event overlay, reading the overlay field when it runs rather than
 * when it is created.
 */
package com.zt.mobile.travelwisdom.common;

/**
 * 缩放后开启交通事件Overlay任务
 */
class TrafficEventStartRunnable implements Runnable {
	final BaiduMapActivity activity;

	TrafficEventStartRunnable(BaiduMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.trafficEventOverlay.start();
	}
}
