/*
 * Orders POIs by the distance stored as text in other1, nearest first, for sorting search results.
 */
package com.zt.mobile.travelwisdom.csfw;

import com.zt.mobile.travelwisdom.entity.MyPoiInfo;

import java.util.Comparator;

class PoiDistanceComparator implements Comparator<MyPoiInfo> {

	final ZbfwActivity activity;

	PoiDistanceComparator(ZbfwActivity activity) {
		this.activity = activity;
	}

	public int comparePoiDistance(MyPoiInfo lhs, MyPoiInfo rhs) {
		// A null or non-numeric other1 makes parseDouble throw. For "1.5" against "0.8" the result
		// is 1, so the 0.8 entry sorts first; equal values give 0.
		double lhsDist = Double.parseDouble(lhs.other1);
		double rhsDist = Double.parseDouble(rhs.other1);

		int result = 0;
		if (lhsDist != rhsDist) {
			result = lhsDist > rhsDist ? 1 : -1;
		}
		
		return result;
	}

	@Override
	public int compare(MyPoiInfo object1, MyPoiInfo object2) {
		return comparePoiDistance(object1, object2);
	}

}
