/*
 * Starts a transit route search between the start and end nodes, using only the start location's
 * city for both.
 */
package com.zt.mobile.travelwisdom.cscx;

class FaTransitSearchTask implements Runnable {
	final XlghFaActivity activity;

	FaTransitSearchTask(final XlghFaActivity act) {
		this.activity = act;
	}

	public void run() {
		activity.search.transitSearch(

		activity.startLocation.city, activity.startNode, activity.endNode

		);
	}
}
