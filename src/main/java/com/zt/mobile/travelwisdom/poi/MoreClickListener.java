/*
 * Click listener for the card's "more" area; it sends message 1001 to the controller's
 * messageHandler.
 */
package com.zt.mobile.travelwisdom.poi;

import android.view.View;

class MoreClickListener implements View.OnClickListener {
    final GalleryAdapter adapter;

    MoreClickListener(GalleryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        this.adapter.controller.messageHandler.sendEmptyMessage(1001);
    }
}
