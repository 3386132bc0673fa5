/*
 * Orders TransportLine rows for KyResultAdapter. It reads the activity's sortMode on every
 * comparison, so re-sorting after a mode change needs no new comparator. Time is compared as text
 * ignoring case, price as a parsed double, and the remaining count as an int.
 */
package com.zt.mobile.travelwisdom.cjcx;

import com.zt.mobile.travelwisdom.entity.TransportLine;

import java.util.Comparator;

class TransportLineComparator
        implements Comparator {
    final KyResultAdapter adapter;

    TransportLineComparator(KyResultAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    // sortMode: 0/1 time ascending/descending, 2/3 price ascending/descending, 4/5 remaining ascending/descending
    public int compareLines(TransportLine line, TransportLine other) {
        // A sortMode outside 0 to 5 leaves result at 0. Every pair then counts as equal, and the
        // stable Collections.sort keeps the input order.
        int result = 0;
        if (adapter.activity.sortMode != 0) {
            if (adapter.activity.sortMode == 1) {
                // Text order matches clock order only when the times have the same width. Example:
                // "09:30" sorts before "10:05", but "9:30" would sort after it.
                result = other.time.compareToIgnoreCase(line.time);
            } else {
                if (adapter.activity.sortMode == 2) {
                    // Prices are parsed on every comparison, and a price that is not a number
                    // throws NumberFormatException, which ends the sort. Example: "12.5" against
                    // "8" returns 1 and puts 8 first, where text order would have put "12.5"
                    // first.
                    double price = Double.parseDouble(line.price);
                    double otherPrice = Double.parseDouble(other.price);
                    // Equal prices fall through and return 0.
                    if (price != otherPrice) {
                        if (price > otherPrice) {
                            return 1;
                        } else {
                            return -1;
                        }
                    }
                } else if (adapter.activity.sortMode == 3) {
                    double price = Double.parseDouble(line.price);
                    double otherPrice = Double.parseDouble(other.price);
                    if (otherPrice != price) {
                        if (otherPrice > price) {
                            return 1;
                        } else {
                            return -1;
                        }
                    }
                } else if (adapter.activity.sortMode == 4) {
                    // The sign of the difference gives the order. Example: remain 3 against 7
                    // gives -4, so the 3 comes first.
                    result = line.remain - other.remain;
                } else if (adapter.activity.sortMode == 5) {
                    result = other.remain - line.remain;
                }
            }
        } else {
            // Mode 0 sorts by time in ascending text order.
            result = line.time.compareToIgnoreCase(other.time);
        }
        return result;
    }

    /**
     * Casts both objects, so any element that is not a TransportLine throws ClassCastException.
     */
    public int compare(Object line, Object other) {
        return compareLines((TransportLine) line, (TransportLine) other);
    }
}
