/*
 * Switches the shared LinePanel into a single-field search: it restyles the three mode buttons,
 * hides the swap button and the end field, clears the start field under a "线路" hint and stores
 * mode 1.
 */
package com.zt.mobile.travelwisdom.cscx;

import android.view.View;

class LineModeClickListener implements View.OnClickListener {
    final LinePanel panel;

    LineModeClickListener(LinePanel linePanel) {
        this.panel = linePanel;
    }

    public void onClick(View view) {
        this.panel.routeButton.setBackgroundResource(2130837586);
        this.panel.busButton.setBackgroundResource(2130837582);
        this.panel.stationButton.setBackgroundResource(2130837588);
        this.panel.swapButton.setVisibility(View.GONE);
        this.panel.endEdit.setVisibility(View.GONE);
        this.panel.startEdit.setHint("线路");
        this.panel.startEdit.setText("");
        this.panel.mode = 1;
        // The callback is optional; the false argument separates this mode from route mode, which
        // reports true.
        if(this.panel.callback != null) {
            this.panel.callback.onPanelToggled(false);
        }

    }
}
