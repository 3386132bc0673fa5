/*
 * Row click handler that opens AddAlarmActivity for the tapped alarm, passing it as the "data"
 * extra.
 */
package com.zt.mobile.travelwisdom.cscx_gjalarm;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zt.mobile.travelwisdom.entity.Alarms;

class AlarmItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final AlarmsListActivity activity;

	AlarmItemClickListener(AlarmsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The alarm comes from the row view's tag, which AlarmsAdapter.getView sets, not from the
		// position index.
		Alarms alarms = (Alarms) view.getTag();
		Intent intent = new Intent(activity.context, AddAlarmActivity.class);
		intent.putExtra("data", alarms);
		activity.startActivity(intent);
	}
}
