/*
 * Popup overlay that remembers which POI it is showing by name, point and index, so callers can
 * hide it only when it belongs to a given POI.
 */
package com.zt.mobile.travelwisdom.common;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.PopupClickListener;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * POI弹出框Overlay类
 */
public class PoiPopupOverlay extends PopupOverlay {
	final BaiduMapActivity activity;
	public int poiIndex = 0;
	public String poiName = "";
	public GeoPoint poiPoint = null;

	public PoiPopupOverlay(BaiduMapActivity activity, MapView mapView,
			PopupClickListener listener) {
		super(mapView, listener);
		this.activity = activity;
	}

	public void hideIfIndex(int index) {
		if (poiIndex == index) {
			// Calls the parent's hidePop directly, so the stored POI fields are kept, unlike the
			// overridden hidePop below.
			super.hidePop();
		}
	}

	public void setPoi(String name, GeoPoint point, int index) {
		this.poiName = name;
		this.poiPoint = point;
		this.poiIndex = index;
	}

	@Override
	public void hidePop() {
		super.hidePop();
		this.poiIndex = 0;
		this.poiName = "";
		this.poiPoint = null;
	}
}
