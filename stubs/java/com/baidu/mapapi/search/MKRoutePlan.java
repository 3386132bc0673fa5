// Stand-in for the map SDK's MKRoutePlan: a driving or walking plan holding its routes.
package com.baidu.mapapi.search;

import java.util.ArrayList;

public class MKRoutePlan {
	ArrayList<MKRoute> routes = new ArrayList<MKRoute>();

	public int getNumRoutes() {
		return routes.size();
	}

	public MKRoute getRoute(int i) {
		return routes.get(i);
	}

	public int getDistance() {
		int d = 0;
		for (MKRoute r : routes)
			d += r.distance;
		return d;
	}

	public int getTime() {
		int t = 0;
		for (MKRoute r : routes)
			t += r.time;
		return t;
	}
}
