/*
 * Lists stops in the platform's one-line text row; each row shows the item's toString text.
 */
package com.zt.mobile.travelwisdom.cjcx;

import android.widget.ArrayAdapter;

import java.util.List;

class StopAdapter extends ArrayAdapter {
	final KyStationListActivity activity;

	StopAdapter(KyStationListActivity activity, List stops) {
		super(activity, android.R.layout.simple_list_item_1, stops);
		this.activity = activity;
	}
}
