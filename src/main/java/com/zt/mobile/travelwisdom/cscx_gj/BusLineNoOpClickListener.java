/*
 * A click listener with an empty handler; attaching it only makes a view clickable.
 */
package com.zt.mobile.travelwisdom.cscx_gj;

import android.view.View;

class BusLineNoOpClickListener implements View.OnClickListener {
	final BusLineResultAdapter owner;

	BusLineNoOpClickListener(BusLineResultAdapter adapter) {
		this.owner = adapter;
	}

	public void onClick(View v) {
	}
}
