// Stand-in for the map SDK's CoordinateConvert: GCJ-02 to the map's own (BD-09) coordinates.
package com.baidu.mapapi.utils;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class CoordinateConvert {
	public static GeoPoint fromGcjToBaidu(GeoPoint p) {
		double x = p.getLongitudeE6() / 1e6, y = p.getLatitudeE6() / 1e6;
		double k = Math.PI * 3000.0 / 180.0;
		double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * k);
		double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * k);
		return new GeoPoint((int) Math.round((z * Math.sin(theta) + 0.006) * 1e6),
				(int) Math.round((z * Math.cos(theta) + 0.0065) * 1e6));
	}
}
