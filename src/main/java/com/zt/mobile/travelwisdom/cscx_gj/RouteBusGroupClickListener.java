/*
 * Toggles a route plan group: an open group is collapsed, and a closed one is expanded and made
 * the selected group. Returning true stops the list from also applying its own toggle.
 */
package com.zt.mobile.travelwisdom.cscx_gj;

import android.view.View;
import android.widget.ExpandableListView;

class RouteBusGroupClickListener implements ExpandableListView.OnGroupClickListener {
	final RouteBusResultList owner;

	RouteBusGroupClickListener(RouteBusResultList activity) {
		this.owner = activity;
	}

	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		if (this.owner.routeListView.isGroupExpanded(groupPosition)) {
			this.owner.routeListView.collapseGroup(groupPosition);
		} else {
			this.owner.routeListView.expandGroup(groupPosition);
			this.owner.routeListView.setSelectedGroup(groupPosition);
		}
		return true;
	}
}
