/*
 * Comparator that orders MyPoiInfo entries by their other1 field, parsed as a double, from
 * smallest to largest. A non-numeric other1 throws NumberFormatException.
 */
package com.zt.mobile.travelwisdom.poi;

import com.zt.mobile.travelwisdom.entity.MyPoiInfo;

import java.util.Comparator;

class DoubleValueComparator implements Comparator {
    final PoiSearchActivity activity;

    DoubleValueComparator(PoiSearchActivity activity) {
        this.activity = activity;
    }

    public int compareByOtherValue(MyPoiInfo first, MyPoiInfo second) {
        double val0 = Double.parseDouble(first.other1);
        double val1 = Double.parseDouble(second.other1);
        if (val0 == val1) {
            return 0;
        }
        // The comparison is numeric, so "2.5" sorts before "10" (-1), unlike a plain string
        // comparison.
        return val0 > val1 ? 1 : -1;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareByOtherValue((MyPoiInfo) lhs, (MyPoiInfo) rhs);
    }
}
