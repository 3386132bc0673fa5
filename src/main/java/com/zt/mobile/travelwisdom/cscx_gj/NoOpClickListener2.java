/*
 * A click listener with an empty handler; attaching it only makes a view clickable.
 */
package com.zt.mobile.travelwisdom.cscx_gj;

import android.view.View;

class NoOpClickListener2 implements View.OnClickListener {
	final BusLineResultAdapter owner;

	NoOpClickListener2(BusLineResultAdapter activity) {
		this.owner = activity;
	}

	public void onClick(View v) {
	}
}
