/*
 * Click handler that opens the owning activity's walk detail on any click, whichever view was
 * clicked.
 */
package com.zt.mobile.travelwisdom.cscx;

import android.view.View;

class WalkDetailClickListener implements View.OnClickListener {

	final XlghFaActivity activity;

	WalkDetailClickListener(final XlghFaActivity act) {
		this.activity = act;
	}

	public void onClick(View v) {
		activity.openWalkDetail();
	}

}
