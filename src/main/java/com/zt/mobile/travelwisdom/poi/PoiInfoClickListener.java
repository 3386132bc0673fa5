/*
 * Click listener for a card's info button; it sends message 1003 with the card's MyPoiInfo as
 * msg.obj to the controller's messageHandler.
 */
package com.zt.mobile.travelwisdom.poi;

import android.os.Message;
import android.view.View;

import com.zt.mobile.travelwisdom.entity.MyPoiInfo;

class PoiInfoClickListener implements View.OnClickListener {
    final GalleryAdapter adapter;
    private final MyPoiInfo poi;

    PoiInfoClickListener(GalleryAdapter adapter, MyPoiInfo poi) {
        this.adapter = adapter;
        this.poi = poi;
    }

    @Override
    public void onClick(View v) {
        Message msg = new Message();
        msg.what = 1003;
        msg.obj = this.poi;
        this.adapter.controller.messageHandler.sendMessage(msg);
    }
}
