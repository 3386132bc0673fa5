/*
 * Timer callback that does no UI work itself, since a TimerTask runs on the timer's thread; it
 * posts HideViewRunnable to the activity handler.
 */
package com.zt.mobile.travelwisdom.common;

import java.util.TimerTask;

class HideViewTimerTask extends TimerTask {
	final BaiduMapActivity activity;

	HideViewTimerTask(BaiduMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.handler
				.post(new HideViewRunnable(this));
	}
}
