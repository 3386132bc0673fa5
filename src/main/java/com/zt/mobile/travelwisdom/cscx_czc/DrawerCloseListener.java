/*
 * Once the panel's sliding drawer finishes closing, sets the drawer to GONE so it no longer takes
 * up layout space.
 */
package com.zt.mobile.travelwisdom.cscx_czc;

import android.view.View;
import android.widget.SlidingDrawer;

class DrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener
{
	final TaxiPanel owner;

	DrawerCloseListener(TaxiPanel panel)
	{
		owner = panel;

	}

	public void onDrawerClosed()
	{
		owner.drawer.setVisibility(View.GONE);
	}
}
