package com.zt.mobile.travelwisdom.cscx_gjalarm;

import android.content.Intent;

import com.zt.mobile.travelwisdom.entity.Alarms;

class AlarmAlertLaunchTask implements Runnable {
	final AlarmLocationListener locator;
	private final Alarms alarm;
	private final double distance;

	AlarmAlertLaunchTask(AlarmLocationListener alarmlocationlistener, Alarms alarms, double d) {
		locator = alarmlocationlistener;
		alarm = alarms;
		distance = d;
	}

	@Override
	public void run() {

		Intent intent = new Intent();
		intent.setClass(locator.service.getApplicationContext(), AlarmAlertFullScreen.class);
		intent.setFlags(0x10000000);
		Alarms tmp = alarm;
		tmp.other1 = (new StringBuilder("")).append(distance).toString();
		intent.putExtra("data", tmp);
		locator.service.startActivity(intent);
	}
}
