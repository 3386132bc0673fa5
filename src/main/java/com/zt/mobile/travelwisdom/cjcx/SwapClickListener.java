/*
 * Swaps the route's start and end: the field texts, the held locations and the field tags are
 * exchanged together.
 */
package com.zt.mobile.travelwisdom.cjcx;

import android.view.View;

import com.zt.mobile.travelwisdom.entity.MyLocation;

class SwapClickListener implements View.OnClickListener {
	final RoutePanel panel;
	
	SwapClickListener(RoutePanel routePanel) {
		panel = routePanel;
	}

	@Override
	public void onClick(View button) {
		panel.hideKeyboard();
		
		// The texts are set from the old locations before the swap, so each field receives the
		// other side's name.
		panel.startEdit.setText(panel.endLocation.name);
		panel.endEdit.setText(panel.startLocation.name);
		MyLocation tt = panel.startLocation;
        panel.startLocation = panel.endLocation;
        panel.endLocation = tt;
        // The tags are reset after the exchange so each field's tag matches its new location,
        // which QueryClickListener reads as a fallback.
        panel.startEdit.setTag(panel.startLocation);
        panel.endEdit.setTag(panel.endLocation);
	}

}
