/*
 * Click listener tied to one MyPoiType; a tap starts a search for that type through the search
 * list held by the owning PoiGridAdapter.
 */
package com.zt.mobile.travelwisdom.csfw;

import android.view.View;

import com.zt.mobile.travelwisdom.entity.MyPoiType;

class PoiTypeItemClickListener implements View.OnClickListener{
	
	final PoiGridAdapter listAdapter;
	private final MyPoiType poiType;
	
	PoiTypeItemClickListener(PoiGridAdapter listAdapter, MyPoiType info){
		this.listAdapter = listAdapter;
		poiType = info;
	}
	
	public void onClick(View v)
	{
		listAdapter.searchList.searchNearby(poiType);
	}
}
