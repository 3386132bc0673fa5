/*
 * Opens the route plan activity's bus detail whenever the view is clicked.
 */
package com.zt.mobile.travelwisdom.cscx;

import android.view.View;

class BusDetailClickListener implements View.OnClickListener {
	final XlghFaActivity activity;

	BusDetailClickListener(final XlghFaActivity act) {
		this.activity = act;
	}

	public void onClick(View v) {
		activity.openBusDetail();
	}
}
