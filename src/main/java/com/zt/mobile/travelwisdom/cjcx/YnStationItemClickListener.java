/*
 * Returns the tapped station to the screen that opened the picker. It puts the short and full
 * names in the result intent with RESULT_OK and closes the picker.
 */
package com.zt.mobile.travelwisdom.cjcx;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zt.mobile.travelwisdom.entity.MyPoiInfo;

class YnStationItemClickListener
        implements android.widget.AdapterView.OnItemClickListener {
    final YnStationListActivity activity;

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The station comes from the row tag that YnStationAdapter set on bind, not from the
        // position.
        MyPoiInfo station = (MyPoiInfo) view.getTag();
        Intent intent = new Intent();
        intent.putExtra("name", station.shortname);
        intent.putExtra("fullname", station.fullname);
        // The result is set before finish, so the calling screen receives it.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    YnStationItemClickListener(YnStationListActivity activity) {
        super();
        this.activity = activity;
    }
}
