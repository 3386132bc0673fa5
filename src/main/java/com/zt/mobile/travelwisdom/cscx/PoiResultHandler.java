/*
 * Dispatches POI search and list events for the route activity, and every message first dismisses
 * the progress dialog. Page results from the loader (200, 201, 202) either refresh the overlay or
 * tell poiHelper that the page loaded or failed. Other codes move the selection, page backward or
 * forward, start a new search, or open detail screens.
 */
package com.zt.mobile.travelwisdom.cscx;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.baidu.mapapi.map.MapPoi;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.entity.MyPoiInfo;
import com.zt.mobile.travelwisdom.poi.PoiDetailActivity;
import com.zt.mobile.travelwisdom.poi.PoiDetailListActivity;
import com.zt.mobile.travelwisdom.util.MyUtils;

class PoiResultHandler extends Handler {

	final XlghCzcFaActivity activity;

	PoiResultHandler(XlghCzcFaActivity act) {
		this.activity = act;
	}

	@Override
	public void handleMessage(Message msg) {
		MyUtils.dismissProcessDialog();
		if (msg.what == 200) {
			activity.refreshPoiOverlay();
		} else if (msg.what == 202) {
			MyUtils.showToast(R.string.poi_search_no_result);
			if (activity.poiHelper != null)
				activity.poiHelper.onPageLoaded(activity.selectedIndex, activity.pageIndex);
		} else if (msg.what == 201) {
			if (activity.poiHelper != null)
				activity.poiHelper.onPageLoadFailed(activity.selectedIndex, activity.pageIndex);
		} else if (msg.what == 1000) {
			int index = msg.arg1;
			// arg1 indexes both poiInfos and the overlay items, so both must be built in the same
			// order.
			GeoPoint poiPoint = new GeoPoint(activity.poiInfos.get(index).lat, activity.poiInfos.get(index).lng);
			activity.mapController.animateTo(poiPoint);
			activity.searchResultOverlay.selectedItem = (PoiOverlayItem) activity.searchResultOverlay.getItem(index);
			activity.showPopup(activity.searchResultOverlay.selectedItem.getTitle(), activity.searchResultOverlay.selectedItem
					.getPoint(), 1);
			activity.poiList.show();
		} else if (msg.what == 1001) {
			activity.poiHelper.openDrawer();
		} else if (msg.what == 1002) {
			activity.hidePopup();
			activity.poiList.setSelectedIndex(msg.arg1);
		} else if (msg.what == 101) {
			// Modes below 5 page through the map SDK search with pageIndex - 2 for previous and
			// pageIndex for next, while other modes reload from the server with pageIndex minus or
			// plus 1. For example, on pageIndex 3 the SDK path requests pages 1 and 3, and the
			// server path requests pages 2 and 4.
			if (activity.searchMode < 5) {
				activity.selectedIndex = activity.pageIndex - 2;
				activity.search.goToPoiPage(activity.selectedIndex);
			} else {
				activity.selectedIndex = activity.pageIndex - 1;
				activity.loadPage(activity.selectedIndex);
			}
		} else if (msg.what == 102) {
			if (activity.searchMode < 5) {
				activity.selectedIndex = activity.pageIndex;
				activity.search.goToPoiPage(activity.selectedIndex);
			} else {
				activity.selectedIndex = activity.pageIndex + 1;
				activity.loadPage(activity.selectedIndex);
			}
		} else if (msg.what == 100) {
			// A new search restarts at page 1 and clears the selection by setting it to -1.
			activity.pageIndex = 1;
			activity.selectedIndex = -1;
			activity.loadPage(activity.pageIndex);

		} else if (msg.what == 1003) {
			// An arg1 of 1 carries a map SDK POI, whose name and coordinates open a list screen.
			// Otherwise the object is a full POI record, passed whole to the detail screen.
			if (msg.arg1 == 1) {
				MapPoi poi = (MapPoi) msg.obj;
				Intent intent = new Intent(activity.context, PoiDetailListActivity.class);
				intent.putExtra("name", poi.strText);
				intent.putExtra("lat", poi.geoPt.getLatitudeE6());
				intent.putExtra("lng", poi.geoPt.getLongitudeE6());
				activity.startActivity(intent);
			} else {
				MyPoiInfo poi = (MyPoiInfo) msg.obj;
				Intent intent = new Intent(activity.context, PoiDetailActivity.class);
				intent.putExtra("data", poi);
				activity.startActivity(intent);
			}

		} else if (msg.what == 1005) {
			MyPoiInfo poi = activity.poiInfos.get(msg.arg1);
			Intent intent = new Intent(activity.context, CscxActivity.class);
			intent.putExtra("type", 1);
			intent.putExtra("address", poi.shortname);
			intent.putExtra("lat", poi.lat);
			intent.putExtra("lng", poi.lng);
			intent.putExtra("city", poi.city);
			activity.startActivity(intent);
		}
	}

}
