/*
 * Applies the POI a user picks from a candidate dialog to the start or the end of a route, then
 * runs the route search again. The choice updates the search node, the visible name field and the
 * stored location together, so all three agree before startSearch reads them.
 */
package com.zt.mobile.travelwisdom.cscx;

import android.content.DialogInterface;

import com.baidu.mapapi.search.MKPoiInfo;

import java.util.ArrayList;

// POI的选中监听器
class FaPoiSelectDialogListener implements DialogInterface.OnClickListener {
	private final ArrayList poiList;
	final XlghFaActivity activity;
	/**
	 * Zero selects the start point, and any other value selects the end point.
	 */
	private final int endpoint;

	FaPoiSelectDialogListener(final XlghFaActivity act, ArrayList data, int oriNode) {
		this.activity = act;
		this.poiList = data;
		this.endpoint = oriNode;

	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// which is the clicked row and indexes poiList directly, so the list must be in the same
		// order as the dialog rows.
		MKPoiInfo info = (MKPoiInfo) poiList.get(which);
		if (endpoint == 0) {
			activity.startNode.name = info.name;
			activity.startNode.pt = info.pt;
			activity.startNameView.setText(info.name);
			activity.startLocation.name = info.name;
			activity.startLocation.lat = info.pt.getLatitudeE6();
			activity.startLocation.lng = info.pt.getLongitudeE6();
			// An empty POI city falls back to the activity's shared static city.
			if (!"".equals(info.city)) {
				activity.startLocation.city = info.city;
			} else {
				activity.startLocation.city = XlghFaActivity.city;
			}
		} else {
			activity.endNode.name = info.name;
			activity.endNode.pt = info.pt;
			activity.endNameView.setText(info.name);
			activity.endLocation.name = info.name;
			activity.endLocation.lat = info.pt.getLatitudeE6();
			activity.endLocation.lng = info.pt.getLongitudeE6();
			if (!"".equals(info.city)) {
				activity.endLocation.city = info.city;
			} else {
				activity.endLocation.city = XlghFaActivity.city;
			}
		}
		activity.startSearch();
	}
}
