/*
 * Dispatches messages posted to the map screen by their `what` code. Depending on the code it
 * shows a popup at a position carried in the message bundle, sets the popup level, opens a
 * point-of-interest detail screen, fills and shows the slide panel list, or taps an item on one of
 * three overlays. It keeps only the activity it was built with and works through that activity's
 * fields and methods.
 */
package com.zt.mobile.travelwisdom.common;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.zt.mobile.travelwisdom.entity.MyPoiInfo;
import com.zt.mobile.travelwisdom.poi.PoiDetailActivity;
import com.zt.mobile.travelwisdom.poi.PoiDetailListActivity;
import com.zt.mobile.travelwisdom.util.BonConstants;

import java.util.ArrayList;

class MapMessageHandler extends Handler {

	final BaiduMapActivity activity;

	MapMessageHandler(BaiduMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		int what = msg.what;
		// Code 1 reads the text under "context" and integer "lat"/"lon" from the bundle. It clears
		// earlier search results first so the popup stands alone.
		if (what == 1) {
			activity.clearSearchResult();
			activity.showPopup(msg.getData().getString("context"),
					new GeoPoint(msg.getData().getInt("lat"), msg.getData()
							.getInt("lon")),
					2);
		} else if (what == BonConstants.HIDE_POP_JD) {
			activity.setPopupLevel(2);
		} else if (what == BonConstants.POI_DETAIL) {
			MyPoiInfo poiInfo = (MyPoiInfo) msg.obj;
			// A type of 5 or more opens the single-detail screen with the whole object. Lower
			// types open the list screen, which gets only the short name and coordinates.
			if (poiInfo.ePoiType >= 5) {
				Intent i = new Intent(activity.context,
						PoiDetailActivity.class);
				i.putExtra("data", poiInfo);
				activity.startActivity(i);
			} else {
				Intent i = new Intent(activity.context,
						PoiDetailListActivity.class);
				i.putExtra("name", poiInfo.shortname);
				i.putExtra("lat", poiInfo.lat);
				i.putExtra("lng", poiInfo.lng);
				activity.startActivity(i);
			}

		} else if (what == BonConstants.SHOW_LIST_DRAWER) {
			// arg1 picks panel mode 1, 2 or 3 for the list in obj. Any other arg1 skips setEvents,
			// so show() shows whatever the panel already held.
			if (1 == msg.arg1) {
				activity.slidePanel.setEvents(
						(ArrayList) msg.obj, 1);
			} else if (2 == msg.arg1) {
				activity.slidePanel.setEvents(
						(ArrayList) msg.obj, 2);
			} else if (3 == msg.arg1) {
				activity.slidePanel.setEvents(
						(ArrayList) msg.obj, 3);
			}
			activity.slidePanel.show();
		} else if (what == BonConstants.SHOW_IN_MAP) {
			// arg2 selects the overlay (1 traffic events, 2 traffic flow, 3 bus events) and arg1
			// is the item index tapped on it. Other arg2 values do nothing.
			if (1 == msg.arg2) {
				activity.trafficEventOverlay.tapItem(msg.arg1);
			} else if (2 == msg.arg2) {
				activity.trafficFlowOverlay.tapItem(msg.arg1);
			} else if (3 == msg.arg2) {
				activity.busEventOverlay.tapItem(msg.arg1);
			}
		}
	}
}
