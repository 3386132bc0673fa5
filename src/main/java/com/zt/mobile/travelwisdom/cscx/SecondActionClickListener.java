package com.zt.mobile.travelwisdom.cscx;

import android.view.View;

class SecondActionClickListener implements View.OnClickListener {
	final XlghFaActivity activity;

	SecondActionClickListener(final XlghFaActivity act) {
		this.activity = act;
	}

	public void onClick(View v) {
		activity.openBusDetail();
	}
}
