/*
 * Map overlay of station markers for ShowInMapActivity. Tapping a marker sets the activity's
 * itemTapped flag and selects that index in poiSearcher. Any tap on the map hides poiOverlay and,
 * 200 ms later, ResetTapStateRunnable hides poiSearcher unless a marker tap has set the flag in
 * the meantime.
 */
package com.zt.mobile.travelwisdom.cjcx;

import android.graphics.drawable.Drawable;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;

class PoiOverlay extends ItemizedOverlay {
    final ShowInMapActivity activity;
    public PoiOverlayItem selectedItem;

    public boolean onTap(int index) {
        // The flag lets the delayed reset tell a marker tap from a tap on empty map.
        activity.itemTapped = true;
        selectedItem = (PoiOverlayItem) getItem(index);
        activity.poiSearcher.setSelectedIndex(index);
        return true;
    }

    public boolean onTap(GeoPoint point, MapView mapView) {
        activity.poiOverlay.hide();
        // The delay gives a marker tap, if any, time to set itemTapped before the reset reads it.
        activity.handler.postDelayed(new ResetTapStateRunnable(this), 200L);
        return super.onTap(point, mapView);
    }

    public PoiOverlay(ShowInMapActivity activity, Drawable drawable, MapView mapView) {
        super(drawable, mapView);
        this.activity = activity;
    }
}
