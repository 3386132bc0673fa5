/*
 * Passes the clicked view's tag, which TaxiListAdapter sets to the taxi's phone field, to
 * Common.call with the panel's activity.
 */
package com.zt.mobile.travelwisdom.cscx_czc;

import android.view.View;

import com.zt.mobile.travelwisdom.util.Common;

 class PhoneCallListener implements android.view.View.OnClickListener {

	final TaxiListAdapter owner;
	PhoneCallListener(TaxiListAdapter adapter)
	{
		owner =adapter;
	}
	@Override
	public void onClick(View v) {
		Common.call(owner.owner.activity, v.getTag().toString());
	}

}
