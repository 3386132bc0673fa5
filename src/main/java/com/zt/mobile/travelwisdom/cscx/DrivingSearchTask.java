/*
 * Runs a driving route search between the activity's start and end plan nodes, passing each
 * location's city next to its node.
 */
package com.zt.mobile.travelwisdom.cscx;

class DrivingSearchTask implements Runnable {
	final XlghCzcFaActivity activity;

	DrivingSearchTask(final XlghCzcFaActivity act) {
		this.activity = act;
	}

	public void run() {
		activity.search.drivingSearch(

		activity.startLocation.city, activity.startPlanNode, activity.endLocation.city, activity.endPlanNode

		);

	}
}
