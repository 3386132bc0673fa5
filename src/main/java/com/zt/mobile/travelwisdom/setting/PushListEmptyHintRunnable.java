/*
 * Switches the list footer to the no-more-items text and hides its spinner. It touches views, so
 * it must run on the UI thread.
 */
package com.zt.mobile.travelwisdom.setting;

import android.view.View;

import com.zt.mobile.travelwisdom.R;

class PushListEmptyHintRunnable implements Runnable {

	final PushListActivity activity;

	PushListEmptyHintRunnable(PushListActivity pushListActivity) {
		activity = pushListActivity;
	}

	public void run() {
		activity.headerText.setText(activity.context.getResources().getString(R.string.pull_to_refresh_no_list));
		activity.headerProgress.setVisibility(View.GONE);
	}

}
