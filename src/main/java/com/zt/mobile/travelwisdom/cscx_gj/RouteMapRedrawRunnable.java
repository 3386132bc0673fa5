/*
 * Redraws the route overlay with the owner's bus traffic and highlight index. It does nothing when
 * there is no overlay, and it leaves the bus button unchanged.
 */
package com.zt.mobile.travelwisdom.cscx_gj;

class RouteMapRedrawRunnable implements Runnable {
	final RouteBusMapActivity owner;

	RouteMapRedrawRunnable(RouteBusMapActivity activity) {
		this.owner = activity;
	}

	public void run() {
		if (this.owner.busEventOverlay != null) {
			this.owner.busEventOn = true;
			this.owner.busEventOverlay.showTraffic(this.owner.busTraffic, this.owner.highlightIndex);
		}
	}
}
