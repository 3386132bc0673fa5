/*
 * Starts the activity's traffic flow overlay, reading the overlay field when it runs rather than
 * when it is created.
 */
package com.zt.mobile.travelwisdom.common;

/**
 * 缩放后开启路况Overlay任务
 */
class TrafficFlowStartRunnable implements Runnable {
	final BaiduMapActivity activity;

	TrafficFlowStartRunnable(BaiduMapActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.trafficFlowOverlay.start();
	}
}
