/*
 * Opens the line map for one result group, centred on the group's first station. It passes the
 * group index as "BusLineMkId".
 */
package com.zt.mobile.travelwisdom.cscx_gj;

import android.content.Intent;
import android.view.View;

import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.zt.mobile.travelwisdom.entity.RouteDetail;

import java.util.ArrayList;

class BusLineMapClickListener implements View.OnClickListener {
	final BusLineResultAdapter owner;
	private final int groupIndex;

	BusLineMapClickListener(BusLineResultAdapter adapter, int groupIndex) {
		this.owner = adapter;
		this.groupIndex = groupIndex;
	}

	public void onClick(View v) {
		// Element 0 is read, which exists here because the adapter attaches this listener only to
		// the row at childPosition 0.
		RouteDetail staInfo = (RouteDetail) ((ArrayList) this.owner.childLists.get(this.groupIndex)).get(0);
		GeoPoint point = staInfo.step.getPoint();
		// owner.owner is the result list activity, which serves as both the Intent context and the
		// starter.
		Intent push = new Intent(this.owner.owner, BusLineMapActivity.class);
		push.putExtra("BusLineMkId", this.groupIndex);
		push.putExtra("centerLat", point.getLatitudeE6());
		push.putExtra("centerLon", point.getLongitudeE6());
		this.owner.owner.startActivity(push);
	}
}
