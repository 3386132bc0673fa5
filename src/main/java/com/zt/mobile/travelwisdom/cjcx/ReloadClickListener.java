/*
 * Click handler on the error text that restarts loading. It shows the loading text and spinner,
 * removes itself from the error text so more taps start nothing during the load, and then calls
 * loadResults.
 */
package com.zt.mobile.travelwisdom.cjcx;

import android.view.View;

import com.zt.mobile.travelwisdom.R;

class ReloadClickListener implements View.OnClickListener {
	
	final KyResultListActivity activity;
	
	ReloadClickListener(KyResultListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.errorText.setText(activity.context.getResources().getString(R.string.loading));
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.loadingView.setVisibility(View.VISIBLE);
		activity.errorText.setOnClickListener(null);
		activity.loadResults();
	}
}
