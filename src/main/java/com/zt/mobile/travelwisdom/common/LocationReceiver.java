/*
 * Filters Baidu location fixes before passing them to BaiduMapActivity.onLocationReceived, and
 * drops every fix while the activity is paused.
 */
package com.zt.mobile.travelwisdom.common;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

public class LocationReceiver implements BDLocationListener {
	final BaiduMapActivity activity;

	LocationReceiver(BaiduMapActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location == null || activity.paused)
			return;

		// 忽略定位失败的结果和无效坐标
		int errorCode = location.getLocType();
		// Fixes with any of these location-type codes are dropped, as are fixes with latitude or
		// longitude at or below zero, so only points with both coordinates positive reach the
		// activity.
		if (errorCode == 62
				|| errorCode == 63
				|| (errorCode >= 162 && errorCode <= 167)
				|| location.getLatitude() <= 0.0
				|| location.getLongitude() <= 0.0) {
			return;
		}

		activity.onLocationReceived(location);
	}

	@Override
	public void onReceivePoi(BDLocation location) {
	}
}
