/*
 * Defers a call to the owning bus line screen's searchStops until this is run.
 */
package com.zt.mobile.travelwisdom.cscx_gj;

class BusLineRefreshRunnable implements Runnable {
	final BusLineResultList owner;

	BusLineRefreshRunnable(BusLineResultList activity) {
		this.owner = activity;
	}

	public void run() {
		this.owner.searchStops();
	}
}
