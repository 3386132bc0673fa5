/*
 * Switches the shared LinePanel into single-field station search, following the same steps as the
 * line-mode listener but with a station-name hint, a different selected-button background and mode
 * 2.
 */
package com.zt.mobile.travelwisdom.cscx;

import android.view.View;

class StationModeClickListener implements View.OnClickListener {
    final LinePanel panel;

    StationModeClickListener(LinePanel linePanel) {
        this.panel = linePanel;
    }

    public void onClick(View view) {
        this.panel.routeButton.setBackgroundResource(2130837586);
        this.panel.busButton.setBackgroundResource(2130837587);
        this.panel.stationButton.setBackgroundResource(2130837585);
        this.panel.swapButton.setVisibility(View.GONE);
        this.panel.endEdit.setVisibility(View.GONE);
        this.panel.startEdit.setHint("站点名");
        // Only the field text is cleared; startLocation is kept, so switching back to route mode
        // restores its name.
        this.panel.startEdit.setText("");
        this.panel.mode = 2;
        if(this.panel.callback != null) {
            this.panel.callback.onPanelToggled(false);
        }

    }
}
