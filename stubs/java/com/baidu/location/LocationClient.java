// Stand-in for the location SDK's LocationClient: a device at the position of system property stub.location ("lat,lng").
package com.baidu.location;

import android.content.Context;

import com.baidu.mapapi.search.MapData;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

public class LocationClient {
	static final String POSITION_PROPERTY = "stub.location";
	static final String DEFAULT_POSITION = "25.045000,102.728000";
	final ArrayList<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	LocationClientOption option = new LocationClientOption();
	boolean started;

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	/**
	 * Reports one position on start and on each requestLocation; scanSpan is ignored, unlike the
	 * SDK, which repeats at that interval when it is at least 1000 ms.
	 */
	public void start() {
		started = true;
		deliver();
	}

	public void stop() {
		started = false;
	}

	public int requestLocation() {
		if (!started)
			return 1;
		deliver();
		return 0;
	}

	void deliver() {
		String[] ll = System.getProperty(POSITION_PROPERTY, DEFAULT_POSITION).split(",");
		double lat = Double.parseDouble(ll[0].trim()), lng = Double.parseDouble(ll[1].trim());
		MapData.Place p = MapData.nearest(new GeoPoint((int) (lat * 1e6), (int) (lng * 1e6)), 0);
		BDLocation loc = new BDLocation();
		loc.locType = 161;
		loc.radius = 30f;
		if ("gcj02".equals(option.coorType)) {
			double x = lng - 0.0065, y = lat - 0.006, k = Math.PI * 3000.0 / 180.0;
			double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * k);
			double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * k);
			lat = z * Math.sin(theta);
			lng = z * Math.cos(theta);
		}
		loc.latitude = lat;
		loc.longitude = lng;
		loc.province = p.province;
		loc.city = p.info.city;
		loc.district = p.district;
		loc.addrStr = p.province + p.info.city + p.district + p.info.address;
		for (MapData.City c : MapData.cities)
			if (MapData.sameCity(c.name, p.info.city))
				loc.cityCode = String.valueOf(c.id);
		for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners))
			MapData.post(() -> {
				if (started)
					l.onReceiveLocation(loc);
			});
	}
}
