/*
 * Click handler for the next-page control in the result drawer: it shows the loading view and
 * posts a request message to the owner's handler.
 */
package com.zt.mobile.travelwisdom.poi;

import android.view.View;

final class PageNextClickListener implements View.OnClickListener {
	
	final PoiDrawerListAdapter holder;
	
	
	PageNextClickListener(PoiDrawerListAdapter holder){
		this.holder = holder;
	}
	
	
	@Override
	public void onClick(View v) {
		holder.owner.loadingView.setVisibility(View.VISIBLE);
		// Code 102 is the next-page request in PoiSearchHandler, which works out the page to load
		// from the activity's paging state.
		holder.owner.handler.sendEmptyMessage(102);
	}
}
