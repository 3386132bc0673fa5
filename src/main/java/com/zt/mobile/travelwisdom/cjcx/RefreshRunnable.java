/*
 * Runnable that calls buildIndexBar on the CityListActivityTmp it was built with whenever it runs.
 */
package com.zt.mobile.travelwisdom.cjcx;

class RefreshRunnable implements Runnable {
	final CityListActivityTmp activity;

	RefreshRunnable(final CityListActivityTmp activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.buildIndexBar();
	}
}
