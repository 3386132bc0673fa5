/*
 * Exchanges start and end on the shared LinePanel: it swaps the visible texts, swaps the two
 * location objects, then re-tags each field so that field text, tag and panel location stay
 * paired.
 */
package com.zt.mobile.travelwisdom.cscx;

import android.view.View;

import com.zt.mobile.travelwisdom.entity.MyLocation;

class SwapLocationsClickListener implements View.OnClickListener {
    final LinePanel panel;

    SwapLocationsClickListener(LinePanel linePanel) {
        this.panel = linePanel;
    }

    public void onClick(View view) {
        this.panel.hideKeyboard();
        // Texts are read from the fields rather than the locations, so whatever the user typed is
        // swapped as is, even when it no longer matches a location's name.
        String startText = this.panel.startEdit.getText().toString();
        String endText = this.panel.endEdit.getText().toString();
        this.panel.startEdit.setText(endText);
        this.panel.endEdit.setText(startText);
        MyLocation location = this.panel.startLocation;
        this.panel.startLocation = this.panel.endLocation;
        this.panel.endLocation = location;
        this.panel.startEdit.setTag(this.panel.startLocation);
        this.panel.endEdit.setTag(this.panel.endLocation);
    }
}
