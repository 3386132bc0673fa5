// Stand-in for the map SDK's Overlay: something MapView holds in getOverlays() and draws.
package com.baidu.mapapi.map;

import android.graphics.Canvas;

public abstract class Overlay {
	void draw(Canvas canvas, MapView mapView) {
	}
}
