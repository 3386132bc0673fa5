package com.zt.mobile.travelwisdom.cscx_czc;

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

	public MapTapOverlay(CzcActivity mainactivity, Drawable drawable, MapView mapview)
	{
		super(drawable, mapview);
		activity = mainactivity;
		inflater = (LayoutInflater)mainactivity.context.getSystemService("layout_inflater");
	}

	public boolean onTap(GeoPoint geopoint, MapView mapview)
	{
		activity.poiOverlay.hide();
		activity.clearRouteOverlay();
		popupView = inflater.inflate(0x7f030069, null);
		TextView locText = (TextView)popupView.findViewById(R.id.popup_dragmarker_location);
		locText.setText(2131165213);
		com.baidu.mapapi.map.MapView.LayoutParams param = new com.baidu.mapapi.map.MapView.LayoutParams(-2, -2, geopoint, 0, 0, 81);
		mapview.addView(popupView, param);
		activity.mapPointLabel = "\u5730\u56FE\u4E0A\u7684\u70B9";
		popupView.setOnClickListener(new MapPopupClickListener(this, geopoint, mapview));
		return super.onTap(geopoint, mapview);
	}
}
