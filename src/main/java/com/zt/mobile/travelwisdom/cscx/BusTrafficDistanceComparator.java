/*
 * A typed comparator that puts closer bus traffic items first, using other1 parsed as a double.
 * For example, "3" sorts before "10", which plain string order would reverse.
 */
package com.zt.mobile.travelwisdom.cscx;

import com.zt.mobile.travelwisdom.entity.BusTraffic;

import java.util.Comparator;

class BusTrafficDistanceComparator implements Comparator<BusTraffic> {
    final TrafficNoticePanel panel;

    BusTrafficDistanceComparator(TrafficNoticePanel panel) {
        this.panel = panel;
    }

    public int compare(BusTraffic first, BusTraffic second) {
        return this.compareDistance(first, second);
    }

    public int compareDistance(BusTraffic m1, BusTraffic m2) {

        double distance1 = Double.parseDouble(m1.other1);
        double distance2 = Double.parseDouble(m2.other1);
        return distance1 == distance2 ? 0 : (distance1 > distance2 ? 1 : -1);
    }
}
