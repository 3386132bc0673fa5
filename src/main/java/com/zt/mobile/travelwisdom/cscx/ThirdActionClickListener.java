package com.zt.mobile.travelwisdom.cscx;

import android.view.View;

class ThirdActionClickListener implements View.OnClickListener {

	final XlghFaActivity activity;

	ThirdActionClickListener(final XlghFaActivity act) {
		this.activity = act;
	}

	public void onClick(View v) {
		activity.openWalkDetail();
	}

}
