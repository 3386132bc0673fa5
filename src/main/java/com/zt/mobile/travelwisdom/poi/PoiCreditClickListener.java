/*
 * Opens its PoiFilterPanel's credit filter dialog on any click, whichever view was clicked.
 */
package com.zt.mobile.travelwisdom.poi;

import android.view.View;

class PoiCreditClickListener implements View.OnClickListener {

    final PoiFilterPanel owner;

    PoiCreditClickListener(PoiFilterPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.showCreditDialog();
    }

}
