/*
 * Starts a driving route search from the start node to the end node, with each node paired with
 * its own city.
 */
package com.zt.mobile.travelwisdom.cscx;

class FaDrivingSearchTask implements Runnable {
	final XlghFaActivity activity;

	FaDrivingSearchTask(final XlghFaActivity act) {
		this.activity = act;
	}

	public void run() {
		activity.search.drivingSearch(

		activity.startLocation.city, activity.startNode, activity.endLocation.city, activity.endNode

		);
	}
}
