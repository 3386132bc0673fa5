package com.zt.mobile.travelwisdom.common;

import com.zt.mobile.travelwisdom.entity.MyPoiInfo;

import java.util.Comparator;

class PoiDistanceOrderComparator implements Comparator {
	 public int compareByDistance(MyPoiInfo me1, MyPoiInfo me2)
	    {
	        double d = Double.parseDouble(me1.other1);
	        double d2 = Double.parseDouble(me2.other1);
	        return d == d2 ? 0 : d > d2 ? 1 : -1;
	    }

	 @Override
	 public int compare(Object o1, Object o2)
	 {
	     return compareByDistance((MyPoiInfo)o1, (MyPoiInfo)o2);
	 }
}
