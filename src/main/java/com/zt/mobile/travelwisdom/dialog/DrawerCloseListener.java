/*
 * When the weather activity's sliding drawer closes, puts the handle image back to the
 * closed-state drawable set by DrawerOpenListener's counterpart.
 */
package com.zt.mobile.travelwisdom.dialog;

import android.widget.SlidingDrawer;

import com.zt.mobile.travelwisdom.R;

class DrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener {
	final WeatherDetailActivity activity;

	DrawerCloseListener(WeatherDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDrawerClosed() {			
		activity.drawerHandle.setImageResource(R.drawable.handle_btn);
	}
}
