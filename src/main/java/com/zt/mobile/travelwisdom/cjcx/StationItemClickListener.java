/*
 * Opens the station list screen for the tapped coach result and passes the adapter's item as a
 * Serializable extra named data.
 */
package com.zt.mobile.travelwisdom.cjcx;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class StationItemClickListener implements AdapterView.OnItemClickListener {
	
	final KyResultListActivity activity;
	
	StationItemClickListener(KyResultListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Example: with one header view, a tap at list position 1 maps to adapter item 0.
		position = position - activity.listView.getHeaderViewsCount();	//要减去header的个数，否则position移位
		Intent intent = new Intent(activity.context, KyStationListActivity.class);
		intent.putExtra("data", (Serializable)activity.adapter.items.get(position));
		activity.startActivity(intent);
	}
}
