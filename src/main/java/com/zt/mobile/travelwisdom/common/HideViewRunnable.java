/*
 * Hides the map traffic tips view; HideViewTimerTask runs it through the activity's handler, so
 * the view change happens on that handler's thread.
 */
package com.zt.mobile.travelwisdom.common;

import android.view.View;

import com.zt.mobile.travelwisdom.R;

class HideViewRunnable implements Runnable {
	final HideViewTimerTask task;

	HideViewRunnable(HideViewTimerTask task) {
		super();
		this.task = task;
	}

	@Override
	public void run() {
		task.activity.findViewById(R.id.map_traffic_tips).setVisibility(View.GONE);
	}
}
