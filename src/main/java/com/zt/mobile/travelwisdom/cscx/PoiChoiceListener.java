/*
 * Handles a pick in the ambiguous place dialog by copying the chosen POI's name, point, E6
 * coordinates and city into the activity's start or end node and location, then calling initMap.
 */
package com.zt.mobile.travelwisdom.cscx;

import android.content.DialogInterface;

import com.baidu.mapapi.search.MKPoiInfo;

import java.util.ArrayList;

class PoiChoiceListener implements DialogInterface.OnClickListener {
	final XlghBxFaActivity activity;

	private final ArrayList pois;
	
	/**
	 * 0 means the pick replaces the start; any other value replaces the end.
	 */
	private final int isStartPoint;

	PoiChoiceListener(XlghBxFaActivity activity, ArrayList pois, int isStartPoint) {
		this.activity = activity;
		this.pois = pois;
		this.isStartPoint = isStartPoint;
	}

	// 点击的是哪一行
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// which is the row index, in the same order as pois; elements must be MKPoiInfo.
		MKPoiInfo poi = (MKPoiInfo) pois.get(which);
		//修改点
		if (isStartPoint==0) {
			activity.startNode.name = poi.name;
			activity.startNode.pt = poi.pt;
			activity.startLocation.name=poi.name;
			activity.startLocation.lat=poi.pt.getLatitudeE6();
			activity.startLocation.lng=poi.pt.getLongitudeE6();
			// An empty POI city falls back to the activity's static city.
			if(!"".equals(poi.city)){
				activity.startLocation.city=poi.city;
			}
			else{
				activity.startLocation.city=XlghBxFaActivity.city;
			}
		}
		else {
			activity.endNode.name = poi.name;
			activity.endNode.pt = poi.pt;
			activity.endLocation.name=poi.name;
			activity.endLocation.lat=poi.pt.getLatitudeE6();
			activity.endLocation.lng=poi.pt.getLongitudeE6();
			if(!"".equals(poi.city)){
				activity.endLocation.city=poi.city;
			}
			else{
				activity.endLocation.city=XlghBxFaActivity.city;
			}
		}
		
		    activity.initMap();
	}
}
