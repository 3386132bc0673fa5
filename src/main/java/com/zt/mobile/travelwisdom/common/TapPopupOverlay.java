/*
 * Handles a map tap. It first calls the activity's removeOverlay, then places a new map_popup view
 * at the tapped point showing placeholder text. It also clears the activity's poiName and attaches
 * a ReverseGeocodeClickListener, so that clicking the popup resolves that point to an address.
 */
package com.zt.mobile.travelwisdom.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.zt.mobile.travelwisdom.R;

class TapPopupOverlay extends ItemizedOverlay
{
	public View popupView;
	 private LayoutInflater inflater;
	 final LocationActivity activity;
	
	public TapPopupOverlay(LocationActivity activity, Drawable marker, MapView mapView) {
		super(marker, mapView);
		
		this.activity = activity;
        inflater = (LayoutInflater) activity.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public boolean onTap(GeoPoint pt, MapView mapView)
	{
		activity.removeOverlay();

		// A new popup view is inflated for every tap and kept in popupView.
		popupView = inflater.inflate(R.layout.map_popup, null);
		TextView nameTextView = (TextView) popupView.findViewById(R.id.map_popup_name);
		nameTextView.setText(R.string.get_addressing);
		
		MapView.LayoutParams layoutParam = new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT,
				MapView.LayoutParams.WRAP_CONTENT, pt, 0, 0, MapView.LayoutParams.BOTTOM_CENTER);
		mapView.addView(popupView, layoutParam);
		
		activity.poiName = "";
		popupView.setOnClickListener(new ReverseGeocodeClickListener(this, pt));
		
		// The tap result is left to the base ItemizedOverlay.
		return super.onTap(pt, mapView);
	}
}
