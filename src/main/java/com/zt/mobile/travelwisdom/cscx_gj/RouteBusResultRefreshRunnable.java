/*
 * Reruns the owning route list's search with the policy its mode field holds at the time this
 * runs.
 */
package com.zt.mobile.travelwisdom.cscx_gj;

class RouteBusResultRefreshRunnable implements Runnable {
	final RouteBusResultList owner;

	RouteBusResultRefreshRunnable(RouteBusResultList activity) {
		this.owner = activity;
	}

	public void run() {
		this.owner.searchWithPolicy(this.owner.mode);
	}
}
