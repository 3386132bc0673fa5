/*
 * Gives a TaxiPanel's drawer an open listener that does nothing when it opens.
 */
package com.zt.mobile.travelwisdom.cscx_czc;

import android.widget.SlidingDrawer;

class TaxiPanelOpenListener implements SlidingDrawer.OnDrawerOpenListener {
	final TaxiPanel panel;

	TaxiPanelOpenListener(TaxiPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onDrawerOpened() {
	}

}
