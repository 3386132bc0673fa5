/*
 * Map marker for one taxi, placed at the taxi's lat/lng with its id as title, carrying the
 * TaxiInfo so handlers can read it back from the item.
 */
package com.zt.mobile.travelwisdom.cscx_czc;

import android.graphics.drawable.Drawable;

import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.zt.mobile.travelwisdom.entity.TaxiInfo;

class TaxiOverlayItem extends OverlayItem
{
	public TaxiInfo info;
	final CzcActivity activity;

	public TaxiOverlayItem(CzcActivity activity, TaxiInfo taxi, Drawable marker)
	{
		super(new GeoPoint(taxi.lat, taxi.lng), taxi.id, "");
		this.activity = activity;
		info = null;
		setMarker(marker);
		info = taxi;
	}
}
