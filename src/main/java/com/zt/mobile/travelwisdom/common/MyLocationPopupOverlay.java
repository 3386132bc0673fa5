/*
 * Location overlay whose tap converts the activity's current coordinates to a GeoPoint and returns
 * the result of BaiduMapActivity.showMyLocation.
 */
package com.zt.mobile.travelwisdom.common;

import android.view.View;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * 我的定位弹出框Overlay类
 */
public class MyLocationPopupOverlay extends MyLocationOverlay {
	final BaiduMapActivity activity;
	public View popupView;

	public MyLocationPopupOverlay(BaiduMapActivity activity, MapView mapView) {
		super(mapView);
		this.activity = activity;
	}

	@Override
	protected boolean dispatchTap() {
		// GeoPoint takes integer microdegrees, so each degree value is scaled by 1e6 and
		// truncated; 39.915123 becomes 39915123.
		GeoPoint p = new GeoPoint((int) (activity.locationData.latitude * 1e6), (int) (activity.locationData.longitude * 1e6));
		return activity.showMyLocation(p);
	}
}
