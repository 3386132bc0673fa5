/*
 * Toggle-button handler for the traffic info panel: it slides the panel out, then sends an empty
 * HIDE_POP_JD message through the manager's handler.
 */
package com.zt.mobile.travelwisdom.common;

import android.view.View;

import com.zt.mobile.travelwisdom.util.BonConstants;

class HidePanelClickListener implements View.OnClickListener {
    final TrafficOverlayManager controller;

    HidePanelClickListener(TrafficOverlayManager manager)
    {
        super();
        controller = manager;
    }

    public void onClick(View view)
    {
        controller.hidePanel();
        controller.handler.sendEmptyMessage(BonConstants.HIDE_POP_JD);
    }

}
