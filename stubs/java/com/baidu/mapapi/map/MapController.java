// Stand-in for the map SDK's MapController: moves and zooms its MapView.
package com.baidu.mapapi.map;

import com.baidu.mapapi.search.MapData;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {
	final MapView map;

	MapController(MapView map) {
		this.map = map;
	}

	public void setCenter(GeoPoint point) {
		if (point != null)
			map.moveTo(point, map.zoom);
	}

	public void animateTo(GeoPoint point) {
		if (point == null)
			return;
		// Jumps at once instead of animating like the SDK; the finish callback still follows.
		map.moveTo(point, map.zoom);
		MapData.post(() -> {
			if (map.viewListener != null)
				map.viewListener.onMapAnimationFinish();
		});
	}

	public float setZoom(float level) {
		map.moveTo(map.center, level);
		return map.zoom;
	}

	public boolean zoomIn() {
		if (map.zoom >= MapView.MAX_ZOOM)
			return false;
		map.moveTo(map.center, map.zoom + 1);
		return true;
	}

	public boolean zoomOut() {
		if (map.zoom <= MapView.MIN_ZOOM)
			return false;
		map.moveTo(map.center, map.zoom - 1);
		return true;
	}

	/** Zooms in as far as a span of latSpanE6 by lonSpanE6 around the centre still fits. */
	public void zoomToSpan(int latSpanE6, int lonSpanE6) {
		double cos = Math.cos(Math.toRadians(map.center.getLatitudeE6() / 1e6));
		double zLon = lonSpanE6 > 0 ? log2(map.w() * 360e6 / (MapView.TILE * lonSpanE6)) : MapView.MAX_ZOOM;
		double zLat = latSpanE6 > 0 ? log2(map.h() * 360e6 * cos / (MapView.TILE * latSpanE6)) : MapView.MAX_ZOOM;
		map.moveTo(map.center, (float) Math.floor(Math.min(zLon, zLat)));
	}

	static double log2(double v) {
		return Math.log(v) / Math.log(2);
	}

	public void enableClick(boolean enabled) {
		map.clickEnabled = enabled;
	}

	/**
	 * Both ignored here; the SDK toggles tilt gestures and moves the compass.
	 */
	public void setOverlookingGesturesEnabled(boolean enabled) {
	}

	public void setCompassMargin(int x, int y) {
	}
}
