/*
 * Location callback that drives the station alarms. Each usable fix is cached in preferences and
 * compared with every alarm whose isrunning is not 0. The first alarm not already in state 2 whose
 * station lies inside its distance is set to 2 and alerted. When no alarm is active, the service
 * stops itself.
 */
package com.zt.mobile.travelwisdom.cscx_gjalarm;

import android.os.Handler;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.zt.mobile.travelwisdom.entity.Alarms;
import com.zt.mobile.travelwisdom.util.LogUtil;
import com.zt.mobile.travelwisdom.util.PerfHelper;

import java.util.Iterator;

class AlarmLocationListener implements BDLocationListener {
	final AlarmService service;

	AlarmLocationListener(AlarmService service) {
		this.service = service;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {

		LogUtil.d("百度定位：onReceiveLocation：");
		if (location == null) {
			return;
		} else {
			// 忽略定位失败的返回码
			int locType = location.getLocType();
			if (locType == 62 || locType == 63 || (locType >= 162 && locType <= 167)) {
				return;
			}

			// Degrees are scaled to integer millionths for GeoPoint, so 25.04 becomes 25040000.
			// The cast truncates toward zero.
			int latitude = (int) (location.getLatitude() * 1000000D);
			int longitude = (int) (location.getLongitude() * 1000000D);

			// Zero or negative values are skipped. This drops empty fixes as well as any southern
			// or western coordinates.
			if (latitude > 0 && longitude > 0) {
				LogUtil.d((new StringBuilder(">>>> Location：")).append(location.getAddrStr()).toString());
				PerfHelper.setInfo("loc_lat", latitude);
				PerfHelper.setInfo("loc_lng", longitude);
				if (location.getCity() != null && !"".equals(location.getCity())) {
					PerfHelper.setInfo("loc_city", location.getCity());
					PerfHelper.setInfo("loc_addr", location.getAddrStr());
					PerfHelper.setInfo("loc_province", location.getProvince());
				}

				GeoPoint geoPoint = new GeoPoint(latitude, longitude);
				try {
					// The alarms are reloaded from the database on every fix, so changes saved on
					// the list or editor screens apply at the next location.
					service.alarms = service.dbHelper.select("alarm", Alarms.class, "isrunning<>0", 0, 1000, null);
					if (service.alarms == null || service.alarms.size() == 0) {
						service.stop();
						service.stopSelf();
					} else {
						for (Iterator iterator = service.alarms.iterator(); iterator.hasNext();) {
							Alarms item = (Alarms) iterator.next();
							if (item.isRunning.intValue() != 2) {
								double distance = DistanceUtil.getDistance(geoPoint,
										new GeoPoint(Integer.parseInt(item.lat), Integer.parseInt(item.lng)));
								// 进入提醒范围：标记为已提醒并弹出提醒界面
								if (distance < item.distance.intValue()) {
									// Writing status 2 before alerting stops later fixes from
									// triggering the same alarm, because state 2 is skipped above.
									service.dbHelper.updateStatus(item.aid, 2);
									
									new Handler().post(new AlarmAlertLaunchTask(this, item, distance));
									// Only one alert is raised per fix; any other alarm in range
									// waits for the next location.
									break;
								}
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

		}
	}

	@Override
	public void onReceivePoi(BDLocation location) {
	}
}
