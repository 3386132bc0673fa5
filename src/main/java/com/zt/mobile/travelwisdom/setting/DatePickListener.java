/*
 * Applies a pick from the date dialog, shows the chosen date in dateView and closes the dialog.
 */
package com.zt.mobile.travelwisdom.setting;

import android.content.DialogInterface;

class DatePickListener implements DialogInterface.OnClickListener {

	final BusActivity activity;
	private final String[] dates;

	DatePickListener(BusActivity busActivity, String[] dates) {
		activity = busActivity;
		this.dates = dates;
	}

	public void onClick(DialogInterface dialog, int which) {
		// Index 0 always yields the activity's todayDate, so dates[0] is never read. Any other
		// index takes the matching entry of dates.
		if (which == 0) {
			activity.selectedDate = activity.todayDate;
		} else {
			activity.selectedDate = dates[which];
		}
		activity.dateView.setText(activity.selectedDate);
		dialog.dismiss();
	}

}
