/*
 * Worker thread that reads the alarm table into the list activity and reports the outcome to its
 * handler. It sends 200 when rows came back, 202 when the result is empty or null, and 201 when
 * the query threw.
 */
package com.zt.mobile.travelwisdom.cscx_gjalarm;

import com.zt.mobile.travelwisdom.entity.Alarms;

class AlarmLoadThread extends Thread {
	final AlarmsListActivity activity;

	AlarmLoadThread(AlarmsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			activity.alarms = activity.dbHelper.select("alarm", Alarms.class, null, 0, 100, null);
			if (activity.alarms != null && activity.alarms.size() > 0)
				activity.handler.sendEmptyMessage(200);
			else
				activity.handler.sendEmptyMessage(202);
		} catch (Exception e) {
			e.printStackTrace();
			activity.handler.sendEmptyMessage(201);
		}
	}
}
