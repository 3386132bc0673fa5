/*
 * Retries loading cities after an error. It returns the status panel to its loading look and
 * starts a reload.
 */
package com.zt.mobile.travelwisdom.cjcx;

import android.view.View;

class SingleCityRetryClickListener implements View.OnClickListener {
	final CityListActivityTmp activity;

	SingleCityRetryClickListener(final CityListActivityTmp activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.statusText.setText(activity.context.getResources().getString(
				2131165228));
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.statusPanel.setVisibility(View.VISIBLE);
		// With the click listener removed, taps on the status text do nothing while this reload
		// runs.
		activity.statusText.setOnClickListener(null);
		activity.loadCities();
	}
}
