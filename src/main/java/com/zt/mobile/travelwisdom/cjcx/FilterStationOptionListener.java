/*
 * Applies a station picked in a dialog. The entry at the clicked index in stationOptions becomes
 * stationFilter and the label text, then the dialog closes, so the list must match the dialog's
 * items in order.
 */
package com.zt.mobile.travelwisdom.cjcx;

import android.content.DialogInterface;

class FilterStationOptionListener implements DialogInterface.OnClickListener {
	
	final FilterActivity activity;

	FilterStationOptionListener(FilterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String option = (String)activity.stationOptions.get(which);
		activity.stationFilter = option;
		activity.stationView.setText(option);
		dialog.dismiss();
	}
}
