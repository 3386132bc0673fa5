/*
 * On click, opens CzcActivity for the start point of a walking route result. It passes a
 * MyLocation built from that point and the activity's start name, and the location's lat and lng
 * as the map centre.
 */
package com.zt.mobile.travelwisdom.cscx;

import android.content.Intent;
import android.view.View;

import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.zt.mobile.travelwisdom.cscx_czc.CzcActivity;
import com.zt.mobile.travelwisdom.entity.MyLocation;

class CzcClickListener implements View.OnClickListener {
	final XlghBxFaActivity activity;

	private final MKWalkingRouteResult routeResult;

	CzcClickListener(XlghBxFaActivity activity, MKWalkingRouteResult routeResult) {
		this.activity = activity;
		this.routeResult = routeResult;
	}

	@Override
	public void onClick(View v) {
		MyLocation location = new MyLocation();
		// The point must be set before lat and lng are read for the centre extras below.
		location.setPoint(routeResult.getStart().pt);
		location.name = activity.startLocation.name;
		
		Intent intent = new Intent(activity.context, CzcActivity.class);
		intent.putExtra("location", location);
		intent.putExtra("centerLat", location.lat);
		intent.putExtra("centerLon", location.lng);
		
		activity.startActivity(intent);
	}
}
