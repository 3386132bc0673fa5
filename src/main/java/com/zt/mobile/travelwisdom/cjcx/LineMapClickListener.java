/*
 * Click handler for a result row's map area. It opens ShowInMapActivity for the station code of
 * the line it was built with. KyResultAdapter makes one of these on every bind.
 */
package com.zt.mobile.travelwisdom.cjcx;

import android.content.Intent;
import android.view.View;

import com.zt.mobile.travelwisdom.entity.TransportLine;

class LineMapClickListener
        implements android.view.View.OnClickListener {
    final KyResultAdapter adapter;
    private final TransportLine line;

    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity.context, ShowInMapActivity.class);
        intent.putExtra("stationCode", line.stationCode);
        adapter.activity.startActivity(intent);
    }

    LineMapClickListener(KyResultAdapter adapter, TransportLine line) {
        super();
        this.adapter = adapter;
        this.line = line;
    }
}
