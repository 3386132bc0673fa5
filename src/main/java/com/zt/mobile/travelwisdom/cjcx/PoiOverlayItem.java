/*
 * Map marker for one MyPoiInfo. Its position comes from the poi's lat and lng, its title from the
 * short name and its snippet from the address, drawn with the given drawable. The source poi is
 * kept so handlers can read it back from the selected item.
 */
package com.zt.mobile.travelwisdom.cjcx;

import android.graphics.drawable.Drawable;

import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.zt.mobile.travelwisdom.entity.MyPoiInfo;

class PoiOverlayItem extends OverlayItem {
    final ShowInMapActivity activity;
    public MyPoiInfo poi = null;

    public PoiOverlayItem(ShowInMapActivity activity, MyPoiInfo poi, Drawable drawable) {
        super(new GeoPoint(poi.lat, poi.lng), poi.shortname, poi.address);
        this.activity = activity;
        setMarker(drawable);
        this.poi = poi;
    }
}
