/*
 * A click on the map popup starts a reverse geocode of the tapped point. It shows a progress
 * dialog, records the point as the activity's location and passes that location to the search.
 */
package com.zt.mobile.travelwisdom.common;

import android.view.View;

import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.zt.mobile.travelwisdom.util.MyUtils;

class ReverseGeocodeClickListener implements View.OnClickListener{
	final private GeoPoint pt;
	final TapPopupOverlay overlay;
	
	ReverseGeocodeClickListener(TapPopupOverlay overlay, GeoPoint pt) {
		this.overlay = overlay;
		this.pt = pt;
	}
	@Override
	public void onClick(View v) {
		MyUtils.showProcessDialog(this.overlay.activity.context, "正在获取地址信息");
		// The point is stored before the request is made, so the activity's location is the point
		// being resolved.
		this.overlay.activity.location = pt;
		this.overlay.activity.search.reverseGeocode(this.overlay.activity.location);
	}
}
