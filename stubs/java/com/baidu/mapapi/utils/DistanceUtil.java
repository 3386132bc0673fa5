// Stand-in for the map SDK's DistanceUtil: great-circle distance in metres.
package com.baidu.mapapi.utils;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Haversine distance in metres, sphere radius 6378137; null point gives -1.
 */
public class DistanceUtil {
	public static double getDistance(GeoPoint p1, GeoPoint p2) {
		if (p1 == null || p2 == null)
			return -1;
		double lat1 = Math.toRadians(p1.getLatitudeE6() / 1e6);
		double lat2 = Math.toRadians(p2.getLatitudeE6() / 1e6);
		double dLat = lat2 - lat1;
		double dLng = Math.toRadians((p2.getLongitudeE6() - p1.getLongitudeE6()) / 1e6);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 2 * 6378137.0 * Math.asin(Math.min(1, Math.sqrt(h)));
	}
}
