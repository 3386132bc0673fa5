/*
 * When clicked, opens CzcActivity centred on the driving route's start point. It passes a location
 * built from that point together with the activity's start name, plus the centre latitude and
 * longitude taken from that location.
 */
package com.zt.mobile.travelwisdom.cscx;

import android.content.Intent;
import android.view.View;

import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.zt.mobile.travelwisdom.cscx_czc.CzcActivity;
import com.zt.mobile.travelwisdom.entity.MyLocation;

class RouteStartClickListener implements View.OnClickListener {
	private final MKDrivingRouteResult routeResult;
	final XlghCzcFaActivity activity;

	RouteStartClickListener(final XlghCzcFaActivity act, MKDrivingRouteResult res) {
		this.activity = act;
		this.routeResult = res;
	}

	public void onClick(View v) {
		MyLocation myLoc = new MyLocation();
		myLoc.setPoint(routeResult.getStart().pt);
		myLoc.name = activity.startLocation.name;
		Intent intent = new Intent(activity.context, CzcActivity.class);
		intent.putExtra("location", myLoc);
		intent.putExtra("centerLat", myLoc.lat);
		intent.putExtra("centerLon", myLoc.lng);
		activity.startActivity(intent);
	}
}
