/*
 * Click listener for a card's position button; it sends message 1005 with the card index captured
 * when the view was bound.
 */
package com.zt.mobile.travelwisdom.poi;

import android.os.Message;
import android.view.View;

class PoiPositionClickListener implements View.OnClickListener {
    final GalleryAdapter adapter;
    private final int position;

    PoiPositionClickListener(GalleryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Message msg = new Message();
        msg.what = 1005;
        msg.arg1 = this.position;
        this.adapter.controller.messageHandler.sendMessage(msg);
    }
}
