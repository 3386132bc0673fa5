/*
 * Opens ShowInMapActivity for the station code of the activity's current line. Unlike
 * LineMapClickListener, it holds no line of its own and reads activity.line when the click
 * happens.
 */
package com.zt.mobile.travelwisdom.cjcx;

import android.content.Intent;
import android.view.View;

class StationMapClickListener
        implements android.view.View.OnClickListener {
    final KyStationListActivity activity;

    public void onClick(View view) {
        Intent intent = new Intent(activity.context, ShowInMapActivity.class);
        intent.putExtra("stationCode", activity.line.stationCode);
        activity.startActivity(intent);
    }

    StationMapClickListener(KyStationListActivity activity) {
        super();
        this.activity = activity;
    }
}
