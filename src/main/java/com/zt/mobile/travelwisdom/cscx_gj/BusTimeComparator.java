/*
 * Orders route plans by ascending route time. A negative result puts the smaller time first; for
 * example, 20 against 35 gives -15.
 */
package com.zt.mobile.travelwisdom.cscx_gj;

import java.util.Comparator;

import com.zt.mobile.travelwisdom.entity.BusLineItem;

class BusTimeComparator implements Comparator {
	final RouteBusResultList owner;

	BusTimeComparator(RouteBusResultList activity) {
		this.owner = activity;
	}

	public int compareTime(BusLineItem a, BusLineItem b) {
		return a.plan.getTime() - b.plan.getTime();
	}

	public int compare(Object lhs, Object rhs) {
		return compareTime((BusLineItem) lhs, (BusLineItem) rhs);
	}
}
