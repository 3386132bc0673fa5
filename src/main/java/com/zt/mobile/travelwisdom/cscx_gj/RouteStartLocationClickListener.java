/*
 * Opens CzcActivity with the transit result's start point, wrapped as a MyLocation. It passes that
 * location and its coordinates as the map centre.
 */
package com.zt.mobile.travelwisdom.cscx_gj;

import android.content.Intent;
import android.view.View;

import com.baidu.mapapi.search.MKTransitRouteResult;
import com.zt.mobile.travelwisdom.cscx_czc.CzcActivity;
import com.zt.mobile.travelwisdom.entity.MyLocation;

class RouteStartLocationClickListener implements View.OnClickListener {
	final RouteBusMapActivity owner;
	private final MKTransitRouteResult result;

	RouteStartLocationClickListener(RouteBusMapActivity activity, MKTransitRouteResult result) {
		this.owner = activity;
		this.result = result;
	}

	public void onClick(View v) {
		MyLocation startLoc = new MyLocation();
		startLoc.setPoint(this.result.getStart().pt);
		// The owner's start location only supplies a name. Without it, the location keeps whatever
		// name MyLocation was created with.
		if (this.owner.startLocation != null) {
			startLoc.name = this.owner.startLocation.name;
		}
		Intent intent = new Intent(this.owner.context, CzcActivity.class);
		intent.putExtra("location", startLoc);
		// The centre extras are read from the same location object that was just sent.
		intent.putExtra("centerLat", startLoc.lat);
		intent.putExtra("centerLon", startLoc.lng);
		this.owner.startActivity(intent);
	}
}
