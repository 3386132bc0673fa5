/*
 * Retry listener for the push list's error text: it shows the retrying text and the loading
 * indicators, removes itself from the error text to stop repeat taps, then reloads page one
 * through reloadFirstPage.
 */
package com.zt.mobile.travelwisdom.setting;

import android.view.View;

import com.zt.mobile.travelwisdom.R;

class PushRetryClickListener implements View.OnClickListener {

	final PushListActivity activity;

	PushRetryClickListener(PushListActivity pushListActivity) {
		activity = pushListActivity;
	}

	public void onClick(View v) {
		activity.errorText.setText(activity.context.getResources().getString(R.string.retring));
		activity.loadingBar.setVisibility(View.VISIBLE);
		activity.loadingView.setVisibility(View.VISIBLE);
		activity.errorText.setOnClickListener(null);
		activity.reloadFirstPage();
	}

}
