/*
 * List item click listener that looks up the clicked position in the detail activity's adapter
 * items. It then opens the detail for that entry, which must be an MKPoiInfo.
 */
package com.zt.mobile.travelwisdom.poi;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.mapapi.search.MKPoiInfo;

class PoiDetailItemClickListener implements AdapterView.OnItemClickListener {
    final PoiDetailListActivity activity;

    PoiDetailItemClickListener(PoiDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        activity.openPoiDetail((MKPoiInfo) activity.adapter.items.get(position));
    }
}
