/*
 * Switches the shared LinePanel into two-field route search. It shows the swap button and the end
 * field, sets start and end hints, refills both fields from the stored locations, hides the
 * keyboard, stores mode 0 and reports true to any callback.
 */
package com.zt.mobile.travelwisdom.cscx;

import android.view.View;

class RouteModeClickListener implements View.OnClickListener {
    final LinePanel panel;

    RouteModeClickListener(LinePanel linePanel) {
        this.panel = linePanel;
    }

    public void onClick(View view) {
        this.panel.routeButton.setBackgroundResource(2130837580);
        this.panel.busButton.setBackgroundResource(2130837587);
        this.panel.stationButton.setBackgroundResource(2130837588);
        this.panel.swapButton.setVisibility(View.VISIBLE);
        this.panel.endEdit.setVisibility(View.VISIBLE);
        this.panel.startEdit.setHint("起点");
        this.panel.endEdit.setHint("终点");
        // The fields are refilled from the location objects, replacing text typed in other modes;
        // both locations must be non-null here because their names are read.
        this.panel.endEdit.setText(this.panel.endLocation.name);
        this.panel.startEdit.setText(this.panel.startLocation.name);
        this.panel.hideKeyboard();
        this.panel.mode = 0;
        if(this.panel.callback != null) {
            this.panel.callback.onPanelToggled(true);
        }

    }
}
