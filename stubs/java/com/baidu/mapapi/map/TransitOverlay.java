// Stand-in for the map SDK's TransitOverlay: a bus plan on MapView; an item where each walk or ride begins, then the end.
package com.baidu.mapapi.map;

import android.app.Activity;

import com.baidu.mapapi.search.MKLine;
import com.baidu.mapapi.search.MKRoute;
import com.baidu.mapapi.search.MKTransitRoutePlan;

public class TransitOverlay extends ItemizedOverlay {
	public TransitOverlay(Activity activity, MapView mapView) {
		super(null, mapView);
	}

	public void setData(MKTransitRoutePlan plan) {
		removeAll();
		if (plan == null)
			return;
		for (int i = -1; i < plan.getNumLines(); i++) {
			if (i >= 0) {
				MKLine line = plan.getLine(i);
				addItem(new OverlayItem(line.getPoints().get(0), line.getTip(), line.getTitle()));
				lines.add(line.getPoints());
			}
			for (int j = 0; j < plan.getNumRoute(); j++) {
				MKRoute route = plan.getRoute(j);
				if (route.getIndex() == i) {
					addItem(new OverlayItem(route.getStart(), route.getTip(), ""));
					if (route.getArrayPoints() != null)
						lines.addAll(route.getArrayPoints());
				}
			}
		}
		addItem(new OverlayItem(plan.getEnd(), "终点", ""));
	}
}
