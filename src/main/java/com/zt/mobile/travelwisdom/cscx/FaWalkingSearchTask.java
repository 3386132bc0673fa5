/*
 * Starts a walking route search from the start node to the end node, passing each side's own city.
 */
package com.zt.mobile.travelwisdom.cscx;

class FaWalkingSearchTask implements Runnable {
	final XlghFaActivity activity;

	FaWalkingSearchTask(final XlghFaActivity act) {
		this.activity = act;
	}

	public void run() {
		activity.search.walkingSearch(

		activity.startLocation.city, activity.startNode, activity.endLocation.city, activity.endNode);
	}
}
