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
        int result = 0;
        if (adapter.activity.sortMode != 0) {
            if (adapter.activity.sortMode == 1) {
                result = transportline1.time.compareToIgnoreCase(transportline.time);
            } else {
                if (adapter.activity.sortMode == 2) {
                    double price = Double.parseDouble(transportline.price);
                    double otherPrice = Double.parseDouble(transportline1.price);
                    if (price != otherPrice) {
                        if (price > otherPrice) {
                            return 1;
                        } else {
                            return -1;
                        }
                    }
                } else if (adapter.activity.sortMode == 3) {
                    double price = Double.parseDouble(transportline.price);
                    double otherPrice = Double.parseDouble(transportline1.price);
                    if (otherPrice != price) {
                        if (otherPrice > price) {
                            return 1;
                        } else {
                            return -1;
                        }
                    }
                } else if (adapter.activity.sortMode == 4) {
                    result = transportline.remain - transportline1.remain;
                } else if (adapter.activity.sortMode == 5) {
                    result = transportline1.remain - transportline.remain;
                }
            }
        } else {
            result = transportline.time.compareToIgnoreCase(transportline1.time);
        }
        return result;
    }

    public int compare(Object obj, Object obj1) {
        return compareLines((TransportLine) obj, (TransportLine) obj1);
    }
}
