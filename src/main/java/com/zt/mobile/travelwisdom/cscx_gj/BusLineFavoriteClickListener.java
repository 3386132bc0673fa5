/*
 * Passes the tapped station's RouteDetail to the result screen's showStepMenu. It reaches that
 * screen through the adapter's owner field.
 */
package com.zt.mobile.travelwisdom.cscx_gj;

import android.view.View;

import com.zt.mobile.travelwisdom.entity.RouteDetail;

class BusLineFavoriteClickListener implements View.OnClickListener {
	final BusLineResultAdapter owner;
	private final RouteDetail entry;

	BusLineFavoriteClickListener(BusLineResultAdapter adapter, RouteDetail entry) {
		this.owner = adapter;
		this.entry = entry;
	}

	public void onClick(View v) {
		this.owner.owner.showStepMenu(this.entry);
	}
}
