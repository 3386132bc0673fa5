/*
 * Opens PushDetailActivity for a tapped push row, passing that row's Proclamation as the
 * serializable "data" extra.
 */
package com.zt.mobile.travelwisdom.setting;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class PushItemClickListener implements AdapterView.OnItemClickListener {

	final PushListActivity activity;

	PushItemClickListener(PushListActivity pushListActivity) {
		activity = pushListActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// The click position counts header views, so they are subtracted; with one header,
		// position 3 maps to items index 2. Taps on headers or footers fall outside the range and
		// are ignored.
		int ppos = position-activity.listView.getHeaderViewsCount();
		if (ppos < 0 || ppos >= activity.adapter.items.size()) {
			return;
		}
		Intent intent = new Intent(activity.context, PushDetailActivity.class);
		intent.putExtra("data", (Serializable)activity.adapter.items.get(ppos));
		activity.startActivity(intent);
	}

}
