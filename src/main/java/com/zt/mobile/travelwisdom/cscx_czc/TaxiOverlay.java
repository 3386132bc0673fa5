/*
 * Map overlay of taxi markers. Tapping a marker hides POI results, remembers the tapped item,
 * selects the same index in the taxi result controller and clears any route; a tap on the map
 * itself clears the search result and returns false, so the tap is not consumed.
 */
package com.zt.mobile.travelwisdom.cscx_czc;

import android.graphics.drawable.Drawable;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;

class TaxiOverlay extends ItemizedOverlay
{
	final CzcActivity activity;
	public TaxiOverlayItem selectedItem;

	public TaxiOverlay(CzcActivity activity, Drawable marker, MapView mapView)
	{
		super(marker, mapView);
		this.activity = activity;
	}

	public boolean onTap(int taxiIndex)
	{
		activity.poiOverlay.hide();
		selectedItem = (TaxiOverlayItem)getItem(taxiIndex);
		activity.taxiResultController.selectIndex(taxiIndex);
		activity.clearRouteOverlay();
		return true;
	}

	public boolean onTap(GeoPoint point, MapView mapView)
	{
		activity.clearSearchResult();
		return false;
	}
}
