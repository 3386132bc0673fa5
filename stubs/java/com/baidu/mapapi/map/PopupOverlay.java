// Stand-in for the map SDK's PopupOverlay: one view above a point of MapView; a tap on it calls onClickedPopup(0).
package com.baidu.mapapi.map;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class PopupOverlay extends Overlay {
	final MapView mapView;
	final PopupClickListener listener;
	View shown;

	public PopupOverlay(MapView mapView, PopupClickListener listener) {
		this.mapView = mapView;
		this.listener = listener;
	}

	public void showPopup(View view, GeoPoint point, int yOffset) {
		if (shown != null)
			mapView.removeView(shown);
		if (view.getParent() instanceof ViewGroup)
			((ViewGroup) view.getParent()).removeView(view);
		// Always reports index 0, while the SDK popup, made of bitmaps, reports which bitmap was
		// tapped.
		view.setOnClickListener(v -> {
			if (listener != null)
				listener.onClickedPopup(0);
		});
		mapView.addView(view, new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT,
				MapView.LayoutParams.WRAP_CONTENT, point, 0, -yOffset, MapView.LayoutParams.BOTTOM_CENTER));
		shown = view;
	}

	public void hidePop() {
		if (shown != null)
			mapView.removeView(shown);
		shown = null;
	}
}
