// Stand-in for the map SDK's RouteOverlay: a route on MapView; item 0 is the start, item i the route's step i-1.
package com.baidu.mapapi.map;

import android.app.Activity;

import com.baidu.mapapi.search.MKRoute;

public class RouteOverlay extends ItemizedOverlay {
	public RouteOverlay(Activity activity, MapView mapView) {
		super(null, mapView);
	}

	public void setData(MKRoute route) {
		removeAll();
		if (route == null)
			return;
		addItem(new OverlayItem(route.getStart(), "起点", ""));
		for (int i = 0; i < route.getNumSteps(); i++)
			addItem(new OverlayItem(route.getStep(i).getPoint(), route.getStep(i).getContent(), ""));
		if (route.getArrayPoints() != null)
			lines.addAll(route.getArrayPoints());
	}
}
