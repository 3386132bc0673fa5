/*
 * Map marker for one MyPoiInfo, placed at its integer lat/lng with shortname as title and address
 * as snippet. It keeps the POI so a tapped item can be traced back to its data.
 */
package com.zt.mobile.travelwisdom.poi;

import android.graphics.drawable.Drawable;

import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.zt.mobile.travelwisdom.entity.MyPoiInfo;

class PoiOverlayItem extends OverlayItem {
    final PoiSearchActivity activity;
    public MyPoiInfo poi = null;

    public PoiOverlayItem(PoiSearchActivity activity, MyPoiInfo poi, Drawable marker) {
        super(new GeoPoint(poi.lat, poi.lng), poi.shortname, poi.address);
        this.activity = activity;
        setMarker(marker);
        this.poi = poi;
    }
}
