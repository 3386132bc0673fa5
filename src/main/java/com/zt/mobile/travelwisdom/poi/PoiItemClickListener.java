/*
 * When a list row is tapped, hands the matching adapter item to the owner panel's handler as
 * message 1003, leaving the handler to act on the chosen entry.
 */
package com.zt.mobile.travelwisdom.poi;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

/** 点选某个POI */
class PoiItemClickListener implements AdapterView.OnItemClickListener {

    final PoiFilterPanel owner;

    PoiItemClickListener(PoiFilterPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Message poiMsg = new Message();
        poiMsg.what = 1003;
        // The row position indexes adapter.items directly, so tapping row 0 sends items.get(0).
        poiMsg.obj = owner.adapter.items.get(position);
        owner.handler.sendMessage(poiMsg);
    }
    
}
