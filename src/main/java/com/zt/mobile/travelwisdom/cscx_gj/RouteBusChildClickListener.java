/*
 * Opens the bus map for a tapped step of a route plan. It passes the plan's index, the group
 * position, the plan's start coordinates, the 1-based step number and the public events gathered
 * for that plan.
 */
package com.zt.mobile.travelwisdom.cscx_gj;

import android.view.View;
import android.widget.ExpandableListView;

import com.zt.mobile.travelwisdom.entity.BusLineItem;

import java.util.ArrayList;

class RouteBusChildClickListener implements ExpandableListView.OnChildClickListener {
	final RouteBusResultList owner;

	RouteBusChildClickListener(RouteBusResultList activity) {
		this.owner = activity;
	}

	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		BusLineItem busLine = (BusLineItem) this.owner.routeAdapter.groups.get(groupPosition);
		ArrayList traffics = new ArrayList();
		// Events are keyed by plan name in stepsByPlan. If no entry exists for this plan yet, an
		// empty list is sent instead.
		if (this.owner.stepsByPlan.containsKey(busLine.content)) {
			traffics = (ArrayList) this.owner.stepsByPlan.get(busLine.content);
		}
		// childPosition + 1 makes the step number 1-based, so the first step is sent as 1.
		this.owner.openBusMap(busLine.index, groupPosition, busLine.plan.getStart().getLatitudeE6(), busLine.plan.getStart().getLongitudeE6(), childPosition + 1, traffics, -1);
		return true;
	}
}
