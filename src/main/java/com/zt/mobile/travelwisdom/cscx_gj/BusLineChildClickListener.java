/*
 * Opens the bus line map for a tapped station. It passes the group index, the station's number and
 * the station's coordinates as the map centre.
 */
package com.zt.mobile.travelwisdom.cscx_gj;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.zt.mobile.travelwisdom.entity.RouteDetail;

import java.util.ArrayList;

class BusLineChildClickListener implements ExpandableListView.OnChildClickListener {
	final BusLineResultList owner;

	BusLineChildClickListener(BusLineResultList activity) {
		this.owner = activity;
	}

	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		Intent push = new Intent(this.owner, BusLineMapActivity.class);
		push.putExtra("BusLineMkId", groupPosition);
		// "spoint" is 1-based, so the first station (childPosition 0) is sent as 1.
		push.putExtra("spoint", childPosition + 1);
		// The station is read from owner.stepLists, not from the adapter. Those lists must have
		// the same group and station order as the rows shown.
		RouteDetail detailInfo = (RouteDetail) ((ArrayList) this.owner.stepLists.get(groupPosition)).get(childPosition);
		GeoPoint point = detailInfo.step.getPoint();
		// Coordinates are sent as integer microdegrees (E6 values).
		push.putExtra("centerLat", point.getLatitudeE6());
		push.putExtra("centerLon", point.getLongitudeE6());
		this.owner.startActivity(push);
		return true;
	}
}
