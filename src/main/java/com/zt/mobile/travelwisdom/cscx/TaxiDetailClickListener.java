/*
 * Click handler that opens the owning activity's taxi detail on any click, whichever view was
 * clicked.
 */
package com.zt.mobile.travelwisdom.cscx;

import android.view.View;

class TaxiDetailClickListener implements View.OnClickListener {

	final XlghFaActivity activity;

	TaxiDetailClickListener(final XlghFaActivity act) {
		this.activity = act;
	}

	public void onClick(View v) {

		activity.openTaxiDetail();

	}

}
