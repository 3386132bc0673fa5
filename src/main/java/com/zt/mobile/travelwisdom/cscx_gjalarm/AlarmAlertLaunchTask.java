/*
 * Runnable that raises the arrival alert for one alarm. It records the measured distance on the
 * alarm, then posts a full-screen notification and also starts AlarmAlertFullScreen directly. Both
 * carry the alarm as the "data" extra.
 */
package com.zt.mobile.travelwisdom.cscx_gjalarm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.zt.mobile.travelwisdom.entity.Alarms;

class AlarmAlertLaunchTask implements Runnable {
	final AlarmLocationListener locator;
	private final Alarms alarm;
	private final double distance;

	AlarmAlertLaunchTask(AlarmLocationListener locator, Alarms alarm, double distance) {
		this.locator = locator;
		this.alarm = alarm;
		this.distance = distance;
	}

	@Override
	public void run() {

		Intent intent = new Intent();
		intent.setClass(locator.service.getApplicationContext(), AlarmAlertFullScreen.class);
		// The intent is started from a service context, which has no activity task to join, so it
		// needs a new task.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// tmp is the same object as alarm, so other1 changes on the instance the caller passed in.
		// For example, a distance of 123.4 becomes the string "123.4".
		Alarms tmp = alarm;
		tmp.other1 = (new StringBuilder("")).append(distance).toString();
		intent.putExtra("data", tmp);
		// API 29+ 后台不能直接启动界面，同时以全屏通知启动
		PendingIntent fullScreen = PendingIntent.getActivity(locator.service, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		((NotificationManager) locator.service.getSystemService(Context.NOTIFICATION_SERVICE)).notify(10001111,
				AlarmService.notificationBuilder(locator.service).setContentTitle("一个公交闹铃正在运行")
						.setContentIntent(fullScreen).setFullScreenIntent(fullScreen, true).build());
		locator.service.startActivity(intent);
	}
}
