/*
 * Click listener that holds one MyPoiType and, when its view is tapped, starts a search for that
 * type through the search list reachable from its PoiTypeGridAdapter.
 */
package com.zt.mobile.travelwisdom.csfw;

import android.view.View;

import com.zt.mobile.travelwisdom.entity.MyPoiType;

class PoiTypeGridClickListener implements View.OnClickListener{
	
	final PoiTypeGridAdapter gridAdapter;
	private final MyPoiType poiType;
	
	PoiTypeGridClickListener(PoiTypeGridAdapter gridAdapter, MyPoiType info){
		this.gridAdapter = gridAdapter;
		this.poiType = info;
	}
	
	public void onClick(View v)
	{
		gridAdapter.searchList.searchNearby(poiType);
	}
}
