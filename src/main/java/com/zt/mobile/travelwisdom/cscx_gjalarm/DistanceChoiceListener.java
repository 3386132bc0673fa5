/*
 * Sets the alert radius from the dialog's labels. The label is shown as is and stored in metres
 * with "m" removed, so "500m" gives 500. Any other suffix makes parseInt throw.
 */
package com.zt.mobile.travelwisdom.cscx_gjalarm;

import android.content.DialogInterface;

class DistanceChoiceListener implements android.content.DialogInterface.OnClickListener {
	final AddAlarmActivity activity;
	private final String[] distances;

	DistanceChoiceListener(AddAlarmActivity addAlarmActivity, String[] strs) {
		activity = addAlarmActivity;
		distances = strs;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String distance = distances[which];
		activity.distanceText.setText(distance);
		activity.alarm.distance = Integer.parseInt(distance.replace("m", ""));
		dialog.dismiss();
	}
}
