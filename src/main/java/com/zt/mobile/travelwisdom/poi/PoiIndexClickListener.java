package com.zt.mobile.travelwisdom.poi;

import android.view.View;

/** 选定页码*/
class PoiIndexClickListener implements View.OnClickListener {

    final PoiFilterPanel owner;
    private final int index;

    PoiIndexClickListener(PoiFilterPanel owner, int index) {
        this.owner = owner;
        this.index = index;
    }
    
    @Override
    public void onClick(View v) {
        owner.showRankDialog(index);
    }

}
