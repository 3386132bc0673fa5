/*
 * Opens a screen when a menu group is tapped, using the CxzsMenuItem tag set by ExpandableAdapter.
 * Types 0 to 2 open CxzsItemActivity with the type and group name, 7 opens the weather view, and
 * 10 opens CxzsViewActivity with the type and name. Any other type does nothing. Returning false
 * leaves the list's own expand and collapse handling in place.
 */
package com.zt.mobile.travelwisdom.dialog;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

class GroupClickListener implements ExpandableListView.OnGroupClickListener {
	final CxzsActivity activity;

	GroupClickListener(CxzsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		CxzsMenuItem menu = (CxzsMenuItem) v.getTag();
		switch (menu.type) {
		case 0:
		case 1:
		case 2:
			Intent intent = new Intent(activity.context, CxzsItemActivity.class);
			intent.putExtra("type", menu.type);
			intent.putExtra("gname", menu.name);
			activity.startActivity(intent);
			break;
		case 7:
			Intent weatherIntent = new Intent(activity.context,
					WeatherDetailActivity.class);
			activity.startActivity(weatherIntent);
			break;
		case 10:
			Intent viewIntent = new Intent(activity.context,
					CxzsViewActivity.class);
			viewIntent.putExtra("type", menu.type);
			viewIntent.putExtra("name", menu.name);
			activity.startActivity(viewIntent);
			break;
		}
		return false;
	}
}
