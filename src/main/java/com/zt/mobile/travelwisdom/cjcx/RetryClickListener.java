/*
 * Restarts a failed city load: the status panel returns to its loading look and a new load begins.
 */
package com.zt.mobile.travelwisdom.cjcx;

import android.view.View;

import com.zt.mobile.travelwisdom.R;

class RetryClickListener implements View.OnClickListener {
	final CityListActivity activity;
	
	RetryClickListener(CityListActivity cityListActivity) {
		activity = cityListActivity;
	}

	@Override
	public void onClick(View view) {
		activity.statusText.setText(activity.context.getResources().getString(R.string.loading));
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.statusPanel.setVisibility(View.VISIBLE);
		// Removes the click listener while the load runs, so further taps on the status text do
		// not start more loads.
		activity.statusText.setOnClickListener(null);
		activity.loadCities(false);
	}

}
