/*
 * Sends a click to the owning activity's taxi, bus or walk detail, chosen by the clicked view's
 * tag.
 */
package com.zt.mobile.travelwisdom.cscx;

import android.view.View;

class ShortestModeClickListener implements View.OnClickListener {

	final XlghFaActivity activity;

	ShortestModeClickListener(final XlghFaActivity act) {
		this.activity = act;
	}

	public void onClick(View v) {
		// The tag must be non-null: Integer 1 opens taxi, 2 opens bus and 3 opens walk. Any other
		// tag does nothing.
		if (v.getTag().equals(1)) {
			activity.openTaxiDetail();
		} else if (v.getTag().equals(2)) {
			activity.openBusDetail();
		} else if (v.getTag().equals(3)) {
			activity.openWalkDetail();
		}
	}
}
