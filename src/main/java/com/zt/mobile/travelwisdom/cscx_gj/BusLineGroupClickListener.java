/*
 * Handles taps on a bus line group. If the line's station list is still empty, it records the
 * group, shows a loading dialog and starts a line search by the line's city and uid. It then
 * toggles the group open or closed.
 */
package com.zt.mobile.travelwisdom.cscx_gj;

import android.view.View;
import android.widget.ExpandableListView;

import com.zt.mobile.travelwisdom.entity.BusLineItem;
import com.zt.mobile.travelwisdom.util.MyUtils;

import java.util.ArrayList;

class BusLineGroupClickListener implements ExpandableListView.OnGroupClickListener {
	final BusLineResultList owner;

	BusLineGroupClickListener(BusLineResultList activity) {
		this.owner = activity;
	}

	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		// An empty child list means this line's stations were not loaded yet. requestIndex records
		// which group the request was made for.
		if (((ArrayList) this.owner.resultAdapter.childLists.get(groupPosition)).size() == 0) {
			this.owner.requestIndex = groupPosition;
			MyUtils.showProcessDialog(this.owner.context, "正在加载...");
			this.owner.search.busLineSearch(((BusLineItem) this.owner.resultAdapter.groups.get(groupPosition)).poi.city, ((BusLineItem) this.owner.resultAdapter.groups.get(groupPosition)).uid);
		}
		if (this.owner.lineListView.isGroupExpanded(groupPosition)) {
			this.owner.lineListView.collapseGroup(groupPosition);
		} else {
			this.owner.lineListView.expandGroup(groupPosition);
			this.owner.lineListView.setSelectedGroup(groupPosition);
		}
		// Returning true marks the tap as handled, so the list does not run its own expand or
		// collapse as well.
		return true;
	}
}
