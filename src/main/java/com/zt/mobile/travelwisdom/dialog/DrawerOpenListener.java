/*
 * When the weather city drawer opens, shows the close-handle image and tells the city list adapter
 * to refresh, so its rows are rebuilt each time the drawer opens.
 */
package com.zt.mobile.travelwisdom.dialog;

import android.widget.SlidingDrawer;

import com.zt.mobile.travelwisdom.R;

class DrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener {
	final WeatherDetailActivity activity;

	DrawerOpenListener(WeatherDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDrawerOpened() {
		activity.drawerHandle.setImageResource(R.drawable.handle_btn_close);
		activity.adapter.notifyDataSetChanged();
	}
}
