package com.zt.mobile.travelwisdom.common;

import android.view.View;

class HidePanelClickListener implements View.OnClickListener {
    final TrafficOverlayManager controller;

    HidePanelClickListener(TrafficOverlayManager trafficoverlaymanager)
    {
        super();
        controller = trafficoverlaymanager;
    }

    public void onClick(View view)
    {
        controller.hidePanel();
        controller.handler.sendEmptyMessage(10001);
    }

}
