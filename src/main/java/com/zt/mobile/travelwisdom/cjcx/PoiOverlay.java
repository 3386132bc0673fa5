package com.zt.mobile.travelwisdom.cjcx;

import android.graphics.drawable.Drawable;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;

class PoiOverlay extends ItemizedOverlay {
    final ShowInMapActivity activity;
    public PoiOverlayItem selectedItem;

    public boolean onTap(int i) {
        activity.itemTapped = true;
        selectedItem = (PoiOverlayItem) getItem(i);
        activity.poiSearcher.setSelectedIndex(i);
        return true;
    }

    public boolean onTap(GeoPoint geopoint, MapView mapview) {
        activity.poiOverlay.hide();
        activity.handler.postDelayed(new ResetTapStateRunnable(this), 200L);
        return super.onTap(geopoint, mapview);
    }

    public PoiOverlay(ShowInMapActivity showinmapactivity, Drawable drawable, MapView mapview) {
        super(drawable, mapview);
        activity = showinmapactivity;
    }
}
