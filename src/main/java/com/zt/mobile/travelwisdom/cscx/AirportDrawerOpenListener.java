/*
 * When the airport sliding drawer opens, switches the handle image to its close state and has the
 * airport adapter redraw its rows.
 */
package com.zt.mobile.travelwisdom.cscx;

import android.widget.SlidingDrawer;

import com.zt.mobile.travelwisdom.R;

class AirportDrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener {
	final AirportBusActivity activity;

	AirportDrawerOpenListener(AirportBusActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDrawerOpened() {
		activity.toggleImage.setImageResource(R.drawable.slidingdrawer_hamdler_close);
		activity.airportAdapter.notifyDataSetChanged();
	}
}
