/*
 * Runs the activity's walking search from its start node and city to its end node and city.
 */
package com.zt.mobile.travelwisdom.cscx;

class WalkingSearchRunnable implements Runnable {
	final XlghBxFaActivity activity;

	WalkingSearchRunnable(XlghBxFaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.search.walkingSearch(activity.startLocation.city, activity.startNode, activity.endLocation.city, activity.endNode);
	}
}
