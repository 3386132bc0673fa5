/*
 * Handles map touches for BaiduMapActivity: a single tap on the map resets its overlays, while
 * double and long taps are ignored.
 */
package com.zt.mobile.travelwisdom.common;

import com.baidu.mapapi.map.MKMapTouchListener;
import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * 地图触摸监听类
 */
class MapTouchListener implements MKMapTouchListener {
	final BaiduMapActivity activity;

	MapTouchListener(BaiduMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMapClick(GeoPoint geopoint) {
		activity.resetOverlays();
	}

	@Override
	public void onMapDoubleClick(GeoPoint geopoint) {
	}

	@Override
	public void onMapLongClick(GeoPoint geopoint) {
	}
}
