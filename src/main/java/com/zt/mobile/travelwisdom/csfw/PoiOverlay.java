/*
 * Map overlay of POI markers. A tap on a marker records it and tells the map panel which index was
 * chosen. A tap elsewhere on the map clears the activity's search result.
 */
package com.zt.mobile.travelwisdom.csfw;

import android.graphics.drawable.Drawable;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;

// 用于显示poi的overlay
class PoiOverlay extends ItemizedOverlay {

	public PoiMarkerItem selectedItem;

	final ZbfwActivity activity;
	
	public PoiOverlay(ZbfwActivity activity, Drawable marker, MapView mapView) {
		super(marker, mapView);
		this.activity = activity;
	}

	@Override
	public boolean onTap(int i) {
		// Hides the activity's poiOverlay before recording the new selection.
		activity.poiOverlay.hide();

		selectedItem = (PoiMarkerItem) getItem(i);
		// The panel receives the same index as getItem, so both stay in step.
		activity.poiMapPanel.setSelectedIndex(i);

		return true;
	}

	@Override
	public boolean onTap(GeoPoint pt, MapView mapView) {
		activity.clearSearchResult();
		// Returning false leaves a map tap unconsumed for other handlers.
		return false;
	}
}
