/*
 * Draws the route overlay with the owner's bus traffic and current highlight index, marks the
 * overlay as shown and switches the bus button to its selected image. If no overlay exists yet, it
 * does nothing.
 */
package com.zt.mobile.travelwisdom.cscx_gj;

import android.widget.ImageView;

import com.zt.mobile.travelwisdom.R;

class RouteMapRefreshRunnable implements Runnable {
	final RouteBusMapActivity owner;

	RouteMapRefreshRunnable(RouteBusMapActivity activity) {
		this.owner = activity;
	}

	public void run() {
		if (this.owner.busEventOverlay != null) {
			this.owner.busEventOn = true;
			this.owner.busEventOverlay.showTraffic(this.owner.busTraffic, this.owner.highlightIndex);
			((ImageView) this.owner.findViewById(R.id.rt_btn_bus)).setImageResource(R.drawable.bus_item_bus_wait_selected);
		}
	}
}
