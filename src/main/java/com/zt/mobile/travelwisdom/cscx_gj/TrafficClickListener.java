/*
 * Opens the bus map for one traffic entry. It passes the popup's current line and plan indexes,
 * the entry's coordinates, the whole entry list and the entry's position. The indexes are read at
 * click time, so they follow the latest update.
 */
package com.zt.mobile.travelwisdom.cscx_gj;

import android.view.View;

import com.zt.mobile.travelwisdom.entity.BusTraffic;

import java.util.ArrayList;

class TrafficClickListener implements View.OnClickListener {
	private final BusTraffic traffic;
	private final int position;
	final BusTrafficAdapter adapter;

	TrafficClickListener(BusTrafficAdapter adapter, BusTraffic traffic,
			int position) {
		this.adapter = adapter;
		this.traffic = traffic;
		this.position = position;
	}

	public void onClick(View view) {
		adapter.owner.resultList.openBusMap(adapter.owner.busLineIndex,
				adapter.owner.planIndex, this.traffic.latitude,
				this.traffic.longitude, -1, (ArrayList) adapter.items, position);
	}
}
