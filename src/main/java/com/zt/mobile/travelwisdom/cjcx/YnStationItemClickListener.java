package com.zt.mobile.travelwisdom.cjcx;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zt.mobile.travelwisdom.entity.MyPoiInfo;

class YnStationItemClickListener
        implements android.widget.AdapterView.OnItemClickListener {
    final YnStationListActivity activity;

    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        MyPoiInfo mypoiinfo = (MyPoiInfo) view.getTag();
        Intent intent = new Intent();
        intent.putExtra("name", mypoiinfo.shortname);
        intent.putExtra("fullname", mypoiinfo.fullname);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    YnStationItemClickListener(YnStationListActivity ynstationlistactivity) {
        super();
        activity = ynstationlistactivity;
    }
}
