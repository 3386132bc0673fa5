/*
 * Map marker built from one POI record. It is placed at the record's lat and lng, with shortname
 * as the title and address as the snippet, and it keeps the record in poiInfo.
 */
package com.zt.mobile.travelwisdom.cscx;

import android.graphics.drawable.Drawable;

import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.zt.mobile.travelwisdom.entity.MyPoiInfo;

/**
 * POI的Item，添加了一点POI信息
 */
public class PoiOverlayItem extends OverlayItem {

	final XlghCzcFaActivity activity;
	public MyPoiInfo poiInfo = null;

	public PoiOverlayItem(XlghCzcFaActivity act, MyPoiInfo info, Drawable marker) {

		super(new GeoPoint(info.lat, info.lng), info.shortname, info.address);

		this.activity = act;
		setMarker(marker);

		poiInfo = info;

	}

}
