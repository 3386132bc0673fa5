/*
 * Save handler for the alarm editor. It first requires a chosen station. It then updates the
 * existing row by aid, or inserts a new row after a duplicate check. Finally it either starts the
 * alarm or only confirms the save, and closes the editor. Any exception leaves the editor open
 * with a failure toast.
 */
package com.zt.mobile.travelwisdom.cscx_gjalarm;

import android.content.ContentValues;
import android.view.View;

import com.zt.mobile.travelwisdom.util.MyUtils;

class AddAlarmSaveListener implements View.OnClickListener {
	final AddAlarmActivity activity;

	AddAlarmSaveListener(AddAlarmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		try {
			if (activity.alarm.station_name != null && !"".equals(activity.alarm.station_name)) {

				if (!activity.isNew) {
					ContentValues cv = activity.alarm.getDBValues();
					activity.dbHelper.update("alarm", "aid=?", new String[] { activity.alarm.aid }, cv);
				} else {
					// For new alarms, a row with the same station name, lat and lng counts as the
					// same task. Single quotes in the name are doubled so the SQL literal stays
					// valid.
					long nums = activity.dbHelper.counts("alarm",
							(new StringBuilder("station_name='")).append(activity.alarm.station_name.replace("'", "''")).append("' and lat='").append(activity.alarm.lat)
									.append("' and lng='").append(activity.alarm.lng).append("'").toString());
					if (nums != 0L) {
						MyUtils.showToast("该站点任务已存在");
						// Returning here skips finish(), so the user stays in the editor.
						return;
					}
					
					activity.dbHelper.insertObject(activity.alarm, "alarm");
				}

				if (activity.alarm.isRunning.intValue() == 1) {
					activity.startAlarm();
				} else {
					MyUtils.showToast("闹钟信息已保存！");
				}
				activity.finish();
			} else {
				MyUtils.showToast("请选择站点");
			}
		} catch (Exception e) {
			e.printStackTrace();
			MyUtils.showToast("闹钟信息保存失败");
		}
	}
}
