/*
 * Switches the activity's drawer toggle image to the up arrow each time the sliding drawer
 * finishes closing.
 */
package com.zt.mobile.travelwisdom.cscx;

import android.widget.SlidingDrawer;

import com.zt.mobile.travelwisdom.R;

class AirportDrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener {

	final AirportBusActivity activity;

	AirportDrawerCloseListener(final AirportBusActivity act) {
		this.activity = act;
	}

	public void onDrawerClosed() {
		activity.toggleImage.setImageResource(R.drawable.airport_drawer_up);
	}

}
