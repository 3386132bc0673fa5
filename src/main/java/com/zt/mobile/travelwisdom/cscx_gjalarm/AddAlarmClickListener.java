/*
 * Click handler on the alarm list that opens AddAlarmActivity with a bare intent. A row click, by
 * contrast, passes the chosen alarm as "data".
 */
package com.zt.mobile.travelwisdom.cscx_gjalarm;

import android.content.Intent;
import android.view.View;

class AddAlarmClickListener implements View.OnClickListener {
	final AlarmsListActivity activity;

	AddAlarmClickListener(AlarmsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context, AddAlarmActivity.class);
		activity.startActivity(intent);
	}
}
