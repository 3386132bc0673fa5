/*
 * Map overlay of POI markers. Tapping a marker hides activity.poiOverlay, remembers the tapped
 * item and selects the same index in the activity's listPanel. Tapping the map clears the search
 * result.
 */
package com.zt.mobile.travelwisdom.poi;

import android.graphics.drawable.Drawable;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;

class PoiOverlay extends ItemizedOverlay {
    public PoiOverlayItem selectedItem = null;
    final PoiSearchActivity activity;

    public PoiOverlay(PoiSearchActivity activity, Drawable defaultMarker, MapView view) {
        super(defaultMarker, view);
        this.activity = activity;
    }

    @Override
    public boolean onTap(int index) {
        activity.poiOverlay.hide();
        selectedItem = (PoiOverlayItem) getItem(index);
        // Marker indexes must match the gallery item positions for the matching card to be shown.
        activity.listPanel.setSelectedIndex(index);
        return true;
    }

    @Override
    public boolean onTap(GeoPoint pt, MapView mapView) {
        activity.clearSearchResult();
        // Returns false, so the tap is not marked as consumed.
        return false;
    }
}
