/*
 * Map layer that shows POI markers for the route activity. Tapping a marker hides any popup,
 * records that marker as selectedItem and selects the same index in the list. Tapping anywhere
 * else clears the search result.
 */
package com.zt.mobile.travelwisdom.cscx;

import android.graphics.drawable.Drawable;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;

//用于显示POI的Overlay
public class PoiOverlay extends ItemizedOverlay {

	public PoiOverlayItem selectedItem;

	final XlghCzcFaActivity activity;

	public PoiOverlay(XlghCzcFaActivity act, Drawable marker, MapView mapView) {

		super(marker, mapView);
		this.activity = act;

	}

	// 处理Poi点击事件
	@Override
	public boolean onTap(int index) {
		activity.hidePopup();
		selectedItem = (PoiOverlayItem) getItem(index);
		activity.poiList.setSelectedIndex(index);
		return true;
	}

	// 处理点击Poi之外的事件
	@Override
	public boolean onTap(GeoPoint pt, MapView mapView) {
		activity.clearSearchResult();
		return false;
	}

}
