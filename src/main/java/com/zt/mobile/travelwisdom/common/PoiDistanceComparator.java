/*
 * Orders MyPoiInfo objects by the distance stored as text in other1, nearest first.
 * PoiJsonParser.parsePoiList sorts with it after filling other1.
 */
package com.zt.mobile.travelwisdom.common;

import com.zt.mobile.travelwisdom.entity.MyPoiInfo;

import java.util.Comparator;

class PoiDistanceComparator implements Comparator {
	public int compareByDistance(MyPoiInfo me1, MyPoiInfo me2)
    {
        // other1 must hold a parseable number. Otherwise parseDouble throws NumberFormatException
        // and the whole sort fails.
        double firstDistance = Double.parseDouble(me1.other1);
        double secondDistance = Double.parseDouble(me2.other1);
        return firstDistance == secondDistance ? 0 : firstDistance > secondDistance ? 1 : -1;
    }

	@Override
	public int compare(Object o1, Object o2) {
		return compareByDistance((MyPoiInfo) o1, (MyPoiInfo) o2);
	}
}
