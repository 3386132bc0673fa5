package com.zt.mobile.travelwisdom.cjcx;

import com.zt.mobile.travelwisdom.entity.City;
import com.zt.mobile.travelwisdom.util.HttpHelper;

import java.util.ArrayList;

class CityLoadThread2 extends Thread {
	final CityListActivity activity;
	private final boolean useCache;
	
	CityLoadThread2(CityListActivity cityListActivity, boolean paramBoolean) {
		activity = cityListActivity;
		useCache = paramBoolean;
	}

	public void run() {
		try {
			if (!useCache) {
				activity.cities = activity.dbHelper.select("city", City.class, null, 0, 1000, "first, pinyin");
				
				if (activity.cities != null && activity.cities.size() > 0) {
					activity.sortCities();
					activity.handler.sendEmptyMessage(200);
					return;
				}
			}
			String url = "http://transit.example:9001/ynzhcx/regionController/getRegions";
			String str = HttpHelper.sendPost(url, new ArrayList());
			if (!"".equals(str)) {
				activity.cities = activity.parseCities(str);
				activity.sortCities();
				if (activity.cities != null && activity.cities.size() > 0) {
					activity.handler.sendEmptyMessage(200);
				} else {
					activity.handler.sendEmptyMessage(202);
				}
			} else {
				activity.handler.sendEmptyMessage(201);
			}
			activity.handler.post(new CityListReadyTask(this));
		} catch (Exception localException) {
			localException.printStackTrace();
			activity.handler.sendEmptyMessage(201);
		}
	}
}
