/*
 * Previous-page button for the drawer list adapter: shows the panel's loading view, then posts
 * empty message 101 to the panel's handler.
 */
package com.zt.mobile.travelwisdom.poi;

import android.view.View;

class PoiPrevPageClickListener implements View.OnClickListener {

    final PoiDrawerListAdapter owner;
    
    PoiPrevPageClickListener(PoiDrawerListAdapter owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View v) {
        owner.owner.loadingView.setVisibility(View.VISIBLE);
        owner.owner.handler.sendEmptyMessage(101);
    }

}
