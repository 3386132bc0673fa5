package com.zt.mobile.travelwisdom.poi;

import android.view.View;

class PoiPrevPageClickListener implements View.OnClickListener {

    final PoiListAdapter2 owner;
    
    PoiPrevPageClickListener(PoiListAdapter2 owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View v) {
        owner.owner.loadingView.setVisibility(View.VISIBLE);
        owner.owner.handler.sendEmptyMessage(101);
    }

}
