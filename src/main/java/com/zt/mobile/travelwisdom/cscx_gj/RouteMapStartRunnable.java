/*
 * Shows the route plan held in RouteBusResultList's static transitResult on the owning map screen.
 */
package com.zt.mobile.travelwisdom.cscx_gj;

class RouteMapStartRunnable implements Runnable {
	final RouteBusMapActivity owner;

	RouteMapStartRunnable(RouteBusMapActivity activity) {
		this.owner = activity;
	}

	public void run() {
		this.owner.showRoutePlan(RouteBusResultList.transitResult);
	}
}
