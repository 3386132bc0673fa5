/*
 * Deferred task that searches POIs by the name of the last chosen suggestion.
 */
package com.zt.mobile.travelwisdom.cscx_gjalarm;

class StationSearchRunnable implements Runnable {
	final StationListActivity activity;

	StationSearchRunnable(StationListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.searchPoi(activity.currentLocation.name);
	}
}
