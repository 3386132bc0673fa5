// Stand-in for the map SDK's MyLocationOverlay: the device position on MapView; a tap on it calls dispatchTap().
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Unlike the SDK overlay, this one draws fixed-size circles with no accuracy circle, and the
 * compass flag is stored but never shown.
 */
public class MyLocationOverlay extends Overlay {
	static final int TAP_RADIUS = 24;
	final MapView mapView;
	LocationData data;
	boolean compass;

	public MyLocationOverlay(MapView mapView) {
		this.mapView = mapView;
	}

	public void setData(LocationData data) {
		this.data = data;
	}

	public void enableCompass() {
		compass = true;
	}

	public void disableCompass() {
		compass = false;
	}

	protected boolean dispatchTap() {
		return false;
	}

	GeoPoint point() {
		if (data == null || data.latitude == 0 && data.longitude == 0)
			return null;
		return new GeoPoint((int) (data.latitude * 1e6), (int) (data.longitude * 1e6));
	}

	boolean hit(MapView view, int x, int y) {
		GeoPoint pt = point();
		if (pt == null)
			return false;
		Point p = view.toPixels(pt);
		return Math.hypot(p.x - x, p.y - y) <= TAP_RADIUS;
	}

	@Override
	void draw(Canvas canvas, MapView view) {
		GeoPoint pt = point();
		if (pt == null)
			return;
		Point p = view.toPixels(pt);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(0x332F80ED);
		canvas.drawCircle(p.x, p.y, TAP_RADIUS * 2, paint);
		paint.setColor(0xFF2F80ED);
		canvas.drawCircle(p.x, p.y, TAP_RADIUS / 2f, paint);
	}
}
