/*
 * Orders POI results by ascending distance, which is read from each item's other1 text as a
 * double.
 */
package com.zt.mobile.travelwisdom.cscx;

import com.zt.mobile.travelwisdom.entity.MyPoiInfo;

import java.util.Comparator;

//结果按照距离排序
class DistanceComparator implements Comparator {

	final XlghCzcFaActivity activity;

	DistanceComparator(XlghCzcFaActivity act) {
		this.activity = act;
	}

	public int compare(MyPoiInfo first, MyPoiInfo second) {
		// A null or non-numeric other1 makes parseDouble throw, and the exception escapes the
		// sort.
		double dis0 = Double.parseDouble(first.other1);
		double dis1 = Double.parseDouble(second.other1);
		// Example: 350.0 against 1200.5 returns -1, so the nearer POI comes first.
		return dis0 == dis1 ? 0 : (dis0 > dis1 ? 1 : -1);
	}

	public int compare(Object first, Object second) {
		return compare((MyPoiInfo) first, (MyPoiInfo) second);
	}
}
