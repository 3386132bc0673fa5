/*
 * Handles taps on the map by hiding POI results and any route, then pinning a clickable popup at
 * the tapped point. The popup's MapPopupClickListener later turns that point into the start point;
 * popupView is public so that listener can remove it from the map. The label stored in
 * mapPointLabel is what that listener writes into the start text.
 */
package com.zt.mobile.travelwisdom.cscx_czc;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.zt.mobile.travelwisdom.R;

class MapTapOverlay extends ItemizedOverlay
{
	final CzcActivity activity;
	public View popupView;
	private LayoutInflater inflater;

	public MapTapOverlay(CzcActivity activity, Drawable marker, MapView mapView)
	{
		super(marker, mapView);
		this.activity = activity;
		// The inflater is looked up once here and reused on every tap.
		inflater = (LayoutInflater)activity.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public boolean onTap(GeoPoint point, MapView mapView)
	{
		activity.poiOverlay.hide();
		activity.clearRouteOverlay();
		popupView = inflater.inflate(0x7f030069, null);
		TextView locText = (TextView)popupView.findViewById(R.id.popup_dragmarker_location);
		locText.setText(2131165213);
		// BOTTOM_CENTER anchors the popup's bottom-center on the tapped GeoPoint, with no x or y
		// offset.
		MapView.LayoutParams param = new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, point, 0, 0, MapView.LayoutParams.BOTTOM_CENTER);
		mapView.addView(popupView, param);
		activity.mapPointLabel = "\u5730\u56FE\u4E0A\u7684\u70B9";
		popupView.setOnClickListener(new MapPopupClickListener(this, point, mapView));
		return super.onTap(point, mapView);
	}
}
