/*
 * Resets the station, model and time filters on the filter screen to the unrestricted value and
 * copies each one into its label, so the screen and the fields agree.
 */
package com.zt.mobile.travelwisdom.cjcx;

import android.view.View;

class FilterResetListener implements View.OnClickListener {
	
	final FilterActivity activity;

	FilterResetListener(FilterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.stationFilter = "不限";
		activity.modelFilter = "不限";
		activity.timeFilter = "不限";
		
		activity.modelView.setText(activity.modelFilter);
		activity.stationView.setText(activity.stationFilter);
		activity.timeView.setText(activity.timeFilter);
	}
}
