/*
 * Turns message codes into actions on the owning CzcActivity, reading and writing its fields
 * directly. Every message first dismisses the shared progress dialog, whatever its code. Code 200
 * draws the loaded taxis, 201 and 202 show a failure or no-taxis toast and remove the taxi
 * overlay, and 1000 focuses a listed taxi. Code 1002 selects a gallery entry, 1003 opens a detail
 * screen, and 101/102 load the previous or next page.
 */
package com.zt.mobile.travelwisdom.cscx_czc;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.baidu.mapapi.map.MapPoi;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.zt.mobile.travelwisdom.entity.TaxiInfo;
import com.zt.mobile.travelwisdom.poi.PoiDetailActivity;
import com.zt.mobile.travelwisdom.poi.PoiDetailListActivity;
import com.zt.mobile.travelwisdom.util.MyUtils;

class CzcMessageHandler extends Handler {
	final CzcActivity activity;

	CzcMessageHandler(CzcActivity czcActivity) {
		activity = czcActivity;
	}

	@Override
	public void handleMessage(Message message) {
		// Closing the dialog here means any message, failure codes included, closes the dialog
		// that startSearch opened.
		MyUtils.dismissProcessDialog();
		int what = message.what;
		if (what == 1001) {
			activity.taxiPanel.showDrawer();
		} else if (what == 200) {
			activity.showTaxiMarkers();
		} else if (what == 201) {
			MyUtils.showToast("出租车数据加载失败!");
			if (activity.taxiOverlay != null) {
				activity.mapView.getOverlays().remove(activity.taxiOverlay);
				activity.taxiOverlay = null;
			}
			activity.mapView.refresh();
		} else if (message.what == 202) {
			MyUtils.showToast("该位置附近暂时没有空车!");
			if (activity.taxiOverlay != null) {
				activity.mapView.getOverlays().remove(activity.taxiOverlay);
				activity.taxiOverlay = null;
			}
			activity.mapView.refresh();
		} else if (what == 1000) { // 在“空车信息”面板中单击一项，将其显示在地图上
			int selectedIndex = message.arg1;
			// The size check skips out-of-range indexes; the overlay item at the same index is
			// used because showTaxiMarkers adds items in list order.
			if (activity.taxiList != null
					&& activity.taxiList.size() > selectedIndex) {
				GeoPoint gp = new GeoPoint(
						((TaxiInfo) activity.taxiList.get(selectedIndex)).lat,
						((TaxiInfo) activity.taxiList.get(selectedIndex)).lng);
				activity.mapController.animateTo(gp);
				activity.taxiOverlay.selectedItem = (TaxiOverlayItem) activity.taxiOverlay
						.getItem(selectedIndex);
				activity.showPopup(
						activity.taxiOverlay.selectedItem.info.id,
						activity.taxiOverlay.selectedItem.getPoint(), 1);
				activity.taxiResultController.show();
			}
		} else if (what == 1002) {
			activity.poiOverlay.hide();
			activity.taxiResultController.selectIndex(message.arg1);
		} else if (what == 1003) { // 详情页
			// An arg1 of 1 means obj is a MapPoi; any other value treats obj as a TaxiInfo.
			if (message.arg1 == 1) {
				MapPoi poi = (MapPoi) message.obj;
				Intent intent = new Intent(activity.context,
						PoiDetailListActivity.class);
				intent.putExtra("name", poi.strText);
				intent.putExtra("lat", poi.geoPt.getLatitudeE6());
				intent.putExtra("lng", poi.geoPt.getLongitudeE6());
				activity.startActivity(intent);
			} else {
				TaxiInfo info = (TaxiInfo) message.obj;
				Intent intent = new Intent(activity.context,
						PoiDetailActivity.class);

				intent.putExtra("type",1);
				intent.putExtra("data", info);
				activity.startActivity(intent);
			}
		}else if (what == 101) {
			// pageIndex itself is not changed by this line.
			activity.startSearch(activity.pageIndex - 1);
			activity.poiOverlay.hide();
		} else if (what == 102) {
			activity.startSearch(activity.pageIndex + 1);
			activity.poiOverlay.hide();
		} 
	}
}
