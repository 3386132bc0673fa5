/*
 * Tells the route adapter of the fetch thread's owner that its data changed, so the list redraws.
 */
package com.zt.mobile.travelwisdom.cscx_gj;

class NotifyAdapterRunnable implements Runnable {
	final PublicEventFetchThread owner;

	NotifyAdapterRunnable(PublicEventFetchThread activity) {
		this.owner = activity;
	}

	public void run() {
		this.owner.owner.routeAdapter.notifyDataSetChanged();
	}
}
