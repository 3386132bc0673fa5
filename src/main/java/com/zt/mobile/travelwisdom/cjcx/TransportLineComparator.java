package com.zt.mobile.travelwisdom.cjcx;

import com.zt.mobile.travelwisdom.entity.TransportLine;

import java.util.Comparator;

class TransportLineComparator
        implements Comparator {
    final KyResultAdapter adapter;

    TransportLineComparator(KyResultAdapter kyresultadapter) {
        super();
        adapter = kyresultadapter;
    }

    // sortMode: 0/1 time ascending/descending, 2/3 price ascending/descending, 4/5 remaining ascending/descending
    public int compareLines(TransportLine transportline, TransportLine transportline1) {
        int i = 0;
        if (adapter.activity.sortMode != 0) {
            if (adapter.activity.sortMode == 1) {
                i = transportline1.time.compareToIgnoreCase(transportline.time);
            } else {
                if (adapter.activity.sortMode == 2) {
                    double d = Double.parseDouble(transportline.price);
                    double d2 = Double.parseDouble(transportline1.price);
                    if (d != d2) {
                        if (d > d2) {
                            return 1;
                        } else {
                            return -1;
                        }
                    }
                } else if (adapter.activity.sortMode == 3) {
                    double d1 = Double.parseDouble(transportline.price);
                    double d3 = Double.parseDouble(transportline1.price);
                    if (d3 != d1) {
                        if (d3 > d1) {
                            return 1;
                        } else {
                            return -1;
                        }
                    }
                } else if (adapter.activity.sortMode == 4) {
                    i = transportline.remain - transportline1.remain;
                } else if (adapter.activity.sortMode == 5) {
                    i = transportline1.remain - transportline.remain;
                }
            }
        } else {
            i = transportline.time.compareToIgnoreCase(transportline1.time);
        }
        return i;
    }

    public int compare(Object obj, Object obj1) {
        return compareLines((TransportLine) obj, (TransportLine) obj1);
    }
}
