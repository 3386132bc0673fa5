/*
 * When the popup pinned at a tapped map point is clicked, makes that point the activity's start
 * point, sets the start text, and redraws the start marker.
 */
package com.zt.mobile.travelwisdom.cscx_czc;

import android.view.View;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.zt.mobile.travelwisdom.util.BMapUtil;

class MapPopupClickListener implements android.view.View.OnClickListener
{

	private final GeoPoint point;
	final MapTapOverlay overlay;
	private final MapView mapView;

	MapPopupClickListener(MapTapOverlay overlay, GeoPoint point, MapView mapView)
	{
		super();
		this.overlay = overlay;
		this.point = point;
		this.mapView = mapView;
	}

	public void onClick(View view)
	{
		overlay.activity.startPointText.setText(overlay.activity.mapPointLabel);
		overlay.activity.startPoint = point;
		// endPoint gets the same spot converted from BD09 to GCJ02; E6 integers are divided by
		// 1,000,000, e.g. 39915000 becomes 39.915 degrees.
		overlay.activity.endPoint = BMapUtil.Convert_BD09_To_GCJ02((double)overlay.activity.startPoint.getLatitudeE6() / 1000000D, (double)overlay.activity.startPoint.getLongitudeE6() / 1000000D);
		// The popup is taken off the map once it has been used.
		mapView.removeView(overlay.popupView);
		overlay.activity.clearRouteOverlay();
		// Clearing the overlay before adding keeps a single start marker on the map.
		overlay.activity.startMarkerOverlay.removeAll();
		overlay.activity.startMarkerOverlay.addItem(new OverlayItem(overlay.activity.startPoint, "", ""));
		overlay.activity.addOverlayOnce(overlay.activity.startMarkerOverlay);
		mapView.refresh();
	}
}
