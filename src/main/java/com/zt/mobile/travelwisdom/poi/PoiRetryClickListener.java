package com.zt.mobile.travelwisdom.poi;

import android.view.View;

class PoiRetryClickListener implements View.OnClickListener {

    final PoiFilterPanel owner;

    PoiRetryClickListener(PoiFilterPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.showCreditDialog();
    }

}
