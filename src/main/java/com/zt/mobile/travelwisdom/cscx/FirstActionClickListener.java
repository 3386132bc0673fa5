package com.zt.mobile.travelwisdom.cscx;

import android.view.View;

class FirstActionClickListener implements View.OnClickListener {

	final XlghFaActivity activity;

	FirstActionClickListener(final XlghFaActivity act) {
		this.activity = act;
	}

	public void onClick(View v) {

		activity.openTaxiDetail();

	}

}
