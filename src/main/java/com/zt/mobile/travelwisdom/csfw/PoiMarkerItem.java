/*
 * Map marker for one POI. It places the marker at the POI's lat/lng, uses the short name as the
 * title and the address as the snippet, and keeps the POI so a tap can find it.
 */
package com.zt.mobile.travelwisdom.csfw;

import android.graphics.drawable.Drawable;

import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.zt.mobile.travelwisdom.entity.MyPoiInfo;

// 用于显示poi信息的标注图标
class PoiMarkerItem extends OverlayItem {
	public MyPoiInfo poiInfo = null;
	
	final ZbfwActivity activity;
	
	public PoiMarkerItem(ZbfwActivity activity, MyPoiInfo poiInfo,
			Drawable drawable) {
		// poiInfo is read inside the super call, before any other line runs, so a null poiInfo
		// throws here.
		super(new GeoPoint(poiInfo.lat, poiInfo.lng), poiInfo.shortname,
				poiInfo.address);
		this.activity = activity;
		setMarker(drawable);
		this.poiInfo = poiInfo;
	}
}
