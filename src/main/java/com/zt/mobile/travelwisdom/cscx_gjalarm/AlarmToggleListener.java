/*
 * Switch handler for one alarm row. A running alarm (state 1) is turned off to 0. Any other state
 * is turned on to 1, and AlarmService is started so location checks resume. Both the in-memory
 * list entry and the database row change, then the adapter redraws the switch image.
 */
package com.zt.mobile.travelwisdom.cscx_gjalarm;

import android.content.Intent;
import android.view.View;

import com.zt.mobile.travelwisdom.entity.Alarms;

class AlarmToggleListener implements View.OnClickListener {
	final AlarmsAdapter adapter;
	private final Alarms alarm;
	private final int position;

	AlarmToggleListener(AlarmsAdapter adapter, Alarms alarm, int position) {
		this.adapter = adapter;
		this.alarm = alarm;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (alarm.isRunning.intValue() == 1) {
			((Alarms) adapter.listActivity.adapter.alarms.get(position)).isRunning = Integer.valueOf(0);
			adapter.listActivity.dbHelper.updateStatus(alarm.aid, 0);
		} else {
			((Alarms) adapter.listActivity.adapter.alarms.get(position)).isRunning = Integer.valueOf(1);
			adapter.listActivity.dbHelper.updateStatus(alarm.aid, 1);

			Intent intent = new Intent(adapter.listActivity.context, AlarmService.class);
			adapter.listActivity.startService(intent);
		}
		adapter.listActivity.adapter.notifyDataSetChanged();
	}
}
