/*
 * Orders Traffic items by ascending distance, held as text in other1. Both values are parsed on
 * each comparison, so a non-numeric other1 throws. For example, 0.8 sorts before 2.0.
 */
package com.zt.mobile.travelwisdom.common;

import com.zt.mobile.travelwisdom.entity.Traffic;

import java.util.Comparator;

class TrafficDistanceComparator implements Comparator {

	final TrafficOverlayManager controller;

	TrafficDistanceComparator(TrafficOverlayManager manager) {
		super();
		controller = manager;
	}

	public int compare(Object first, Object second) {
		return compareDistance((Traffic) first, (Traffic) second);
	}

	public int compareDistance(Traffic first, Traffic second) {
		double firstDistance = Double.parseDouble(first.other1);
		double secondDistance = Double.parseDouble(second.other1);
		return firstDistance == secondDistance ? 0 : (firstDistance > secondDistance ? 1 : -1);
	}
}
