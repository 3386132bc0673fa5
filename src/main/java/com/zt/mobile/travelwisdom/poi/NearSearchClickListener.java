/*
 * Click handler for the title bar's right button, set up in PoiSearchActivity.onCreate, that opens
 * the nearby-search list screen.
 */
package com.zt.mobile.travelwisdom.poi;

import android.content.Intent;
import android.view.View;

import com.zt.mobile.travelwisdom.csfw.PoiNearSearchList;

class NearSearchClickListener implements
		View.OnClickListener {
	
	final PoiSearchActivity activity;
	
	
	NearSearchClickListener(PoiSearchActivity activity){
		this.activity = activity;
	}
	
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context,PoiNearSearchList.class);
		activity.startActivity(intent);
	}
	
}
