package com.zt.mobile.travelwisdom.cjcx;

import android.graphics.drawable.Drawable;

import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.zt.mobile.travelwisdom.entity.MyPoiInfo;

class PoiOverlayItem extends OverlayItem {
    final ShowInMapActivity activity;
    public MyPoiInfo poi = null;

    public PoiOverlayItem(ShowInMapActivity showinmapactivity, MyPoiInfo mypoiinfo, Drawable drawable) {
        super(new GeoPoint(mypoiinfo.lat, mypoiinfo.lng), mypoiinfo.shortname, mypoiinfo.address);
        activity = showinmapactivity;
        setMarker(drawable);
        poi = mypoiinfo;
    }
}
