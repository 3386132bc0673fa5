/*
 * On click, starts PoiNearSearchList for the POI bound at construction. It passes the POI's lat,
 * lng, city and shortname as extras, going through the activity held by the adapter's controller.
 */
package com.zt.mobile.travelwisdom.poi;

import android.content.Intent;
import android.view.View;

import com.zt.mobile.travelwisdom.csfw.PoiNearSearchList;
import com.zt.mobile.travelwisdom.entity.MyPoiInfo;

class PoiNearSearchClickListener implements View.OnClickListener {
    final GalleryAdapter adapter;
    private final MyPoiInfo poi;

    PoiNearSearchClickListener(GalleryAdapter adapter, MyPoiInfo poi) {
        this.adapter = adapter;
        this.poi = poi;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.adapter.controller.activity, PoiNearSearchList.class);
        intent.putExtra("lat", this.poi.lat);
        intent.putExtra("lng", this.poi.lng);
        intent.putExtra("city", this.poi.city);
        // The extra is named address but carries shortname.
        intent.putExtra("address", this.poi.shortname);
        this.adapter.controller.activity.startActivity(intent);
    }
}
