/*
 * Click handler that dials the phone number stored as the clicked view's tag, using the activity
 * reached through the adapter's owner.
 */
package com.zt.mobile.travelwisdom.poi;

import android.view.View;

import com.zt.mobile.travelwisdom.util.Common;

final class CallClickListener implements View.OnClickListener {
	
	final PoiDrawerListAdapter holder;
	
	
	CallClickListener(PoiDrawerListAdapter holder){
		this.holder = holder;
	}
	
	
	@Override
	public void onClick(View v) {
		// The view must carry a tag, since a null tag throws on toString; the tag's string form
		// goes to Common.call unchanged.
		Common.call(holder.owner.activity, v.getTag().toString());
	}
}
