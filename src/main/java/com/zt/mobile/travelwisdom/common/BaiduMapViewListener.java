/*
 * Relays Baidu map-view callbacks to the owning BaiduMapActivity; each callback calls one activity
 * method, and this class keeps no state of its own.
 */
package com.zt.mobile.travelwisdom.common;

import android.graphics.Bitmap;

import com.baidu.mapapi.map.MKMapViewListener;
import com.baidu.mapapi.map.MapPoi;

/**
 * 百度地图视图监听类
 */
class BaiduMapViewListener implements MKMapViewListener {
	final BaiduMapActivity activity;

	BaiduMapViewListener(BaiduMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClickMapPoi(MapPoi mapPoiInfo) {
		activity.onMapPoiTap(mapPoiInfo);
	}

	@Override
	public void onGetCurrentMap(Bitmap bitmap) {
		activity.onScreenshot(bitmap);
	}

	@Override
	public void onMapAnimationFinish() {
		activity.onMapAnimationFinish();
	}

	@Override
	public void onMapLoadFinish() {
		activity.onMapLoadFinish();
	}

	@Override
	public void onMapMoveFinish() {
		// A finished map move is not passed on under its own name; it restores the activity's
		// overlays instead.
		activity.resumeOverlays();
	}
}
