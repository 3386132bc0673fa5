/*
 * Timer task that asks the service's location client for a fresh fix on each tick.
 */
package com.zt.mobile.travelwisdom.cscx_gjalarm;

import java.util.TimerTask;

class LocationTimerTask extends TimerTask {
	final AlarmService service;

	LocationTimerTask(AlarmService service) {
		this.service = service;
	}

	@Override
	public void run() {
		service.locationClient.requestLocation();
	}
}
