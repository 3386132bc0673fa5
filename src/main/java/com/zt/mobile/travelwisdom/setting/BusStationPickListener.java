package com.zt.mobile.travelwisdom.setting;

import android.content.DialogInterface;

class BusStationPickListener implements DialogInterface.OnClickListener {

	final BusActivity activity;
	private final String[] stations;

	BusStationPickListener(BusActivity busActivity, String[] stations) {
		activity = busActivity;
		this.stations = stations;
	}

	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			activity.selectedDate = activity.todayDate;
		} else {
			activity.selectedDate = stations[which];
		}
		activity.dateView.setText(activity.selectedDate);
		dialog.dismiss();
	}

}
