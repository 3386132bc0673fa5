/*
 * Holds the child views of one schedule result row, so KyResultAdapter looks them up only once per
 * inflated view. The adapter stores it as the row's tag.
 */
package com.zt.mobile.travelwisdom.cjcx;

import android.view.View;
import android.widget.TextView;

class LineViewHolder {
    final KyResultListActivity activity;
    View divider;
    View mapArea;
    TextView endStationView;
    TextView levelView;
    TextView lineNoView;
    TextView priceView;
    TextView remainView;
    TextView routeView;
    TextView startStationView;
    TextView timeView;

    LineViewHolder(KyResultListActivity activity) {
        super();
        this.activity = activity;
    }
}
