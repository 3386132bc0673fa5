package com.zt.mobile.travelwisdom.common;

import com.zt.mobile.travelwisdom.entity.Traffic;

import java.util.Comparator;

class TrafficDistanceComparator implements Comparator {

	final TrafficOverlayManager controller;

	TrafficDistanceComparator(TrafficOverlayManager trafficoverlaymanager) {
		super();
		controller = trafficoverlaymanager;
	}

	public int compare(Object obj, Object obj1) {
		return compareDistance((Traffic) obj, (Traffic) obj1);
	}

	public int compareDistance(Traffic toi, Traffic toi1) {
		double d1 = Double.parseDouble(toi.other1);
		double d2 = Double.parseDouble(toi1.other1);
		return d1 == d2 ? 0 : (d1 > d2 ? 1 : -1);
	}
}
