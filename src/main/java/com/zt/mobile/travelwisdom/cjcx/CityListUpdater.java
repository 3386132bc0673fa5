/*
 * Runnable that asks the city list activity to rebuild its alphabet index bar.
 */
package com.zt.mobile.travelwisdom.cjcx;

class CityListUpdater implements Runnable {
	final CityListActivity activity;
	
	CityListUpdater(CityListActivity cityListActivity) {
		activity = cityListActivity;
	}

	@Override
	public void run() {
		activity.buildIndexBar();
	}

}
