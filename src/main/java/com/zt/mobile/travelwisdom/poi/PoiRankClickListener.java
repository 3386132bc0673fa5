/*
 * Opens the PoiFilterPanel's rank dialog on click, passing the index fixed at construction,
 * whichever view is clicked.
 */
package com.zt.mobile.travelwisdom.poi;

import android.view.View;

/** 选择等级 */
class PoiRankClickListener implements View.OnClickListener {

    final PoiFilterPanel owner;
    private final int index;

    PoiRankClickListener(PoiFilterPanel owner, int index) {
        this.owner = owner;
        this.index = index;
    }
    
    @Override
    public void onClick(View v) {
        owner.showRankDialog(index);
    }

}
