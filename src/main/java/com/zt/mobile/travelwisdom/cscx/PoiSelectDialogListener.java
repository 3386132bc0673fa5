/*
 * Copies the POI a user picks from the candidate dialog into the route activity's start or end
 * plan node and the matching location. It then starts the search again with the updated endpoints.
 */
package com.zt.mobile.travelwisdom.cscx;

import android.content.DialogInterface;

import com.baidu.mapapi.search.MKPoiInfo;

import java.util.ArrayList;

//POI的选中监听器
class PoiSelectDialogListener implements DialogInterface.OnClickListener {
	private final ArrayList poiList;
	final XlghCzcFaActivity activity;
	/**
	 * Zero means the start point, and any other value means the end point.
	 */
	private final int endpoint;

	PoiSelectDialogListener(final XlghCzcFaActivity act, ArrayList data, int oriNode) {
		this.activity = act;
		this.poiList = data;
		this.endpoint = oriNode;

	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		MKPoiInfo info = (MKPoiInfo) poiList.get(which);
		if (endpoint == 0) {
			activity.startPlanNode.name = info.name;
			activity.startPlanNode.pt = info.pt;

			activity.startLocation.name = info.name;
			// Latitude and longitude are stored as the integer millionths of a degree that the
			// point reports.
			activity.startLocation.lat = info.pt.getLatitudeE6();
			activity.startLocation.lng = info.pt.getLongitudeE6();
			// An empty POI city falls back to the activity's shared static city.
			if (!"".equals(info.city)) {
				activity.startLocation.city = info.city;
			} else {
				activity.startLocation.city = XlghCzcFaActivity.city;
			}
		} else {
			activity.endPlanNode.name = info.name;
			activity.endPlanNode.pt = info.pt;

			activity.endLocation.name = info.name;
			activity.endLocation.lat = info.pt.getLatitudeE6();
			activity.endLocation.lng = info.pt.getLongitudeE6();
			if (!"".equals(info.city)) {
				activity.endLocation.city = info.city;
			} else {
				activity.endLocation.city = XlghCzcFaActivity.city;
			}
		}

		activity.startSearch();

	}
}
