/*
 * Loads cities on a background thread into activity.cities. Unless a refresh is forced, it first
 * reads up to 1000 rows from the local city table, ordered by first and pinyin. It falls back to a
 * remote region request. After sorting, the handler gets 200 for a non-empty list, 202 for an
 * empty one, and 201 for an empty response or an exception.
 */
package com.zt.mobile.travelwisdom.cjcx;

import com.zt.mobile.travelwisdom.entity.City;
import com.zt.mobile.travelwisdom.util.HttpHelper;

import java.util.ArrayList;

class CoachCityLoadThread extends Thread {
	final CityListActivity activity;
	private final boolean forceRefresh;
	
	CoachCityLoadThread(CityListActivity cityListActivity, boolean forceRefresh) {
		activity = cityListActivity;
		this.forceRefresh = forceRefresh;
	}

	public void run() {
		try {
			if (!forceRefresh) {
				activity.cities = activity.dbHelper.select("city", City.class, null, 0, 1000, "first, pinyin");
				
				// A missing or empty cache falls through to the network request.
				if (activity.cities != null && activity.cities.size() > 0) {
					activity.sortCities();
					activity.handler.sendEmptyMessage(200);
					return;
				}
			}
			String url = "http://transit.example:9001/ynzhcx/regionController/getRegions";
			String json = HttpHelper.sendPost(url, new ArrayList());
			if (!"".equals(json)) {
				activity.cities = activity.parseCities(json);
				activity.sortCities();
				if (activity.cities != null && activity.cities.size() > 0) {
					activity.handler.sendEmptyMessage(200);
				} else {
					activity.handler.sendEmptyMessage(202);
				}
			} else {
				activity.handler.sendEmptyMessage(201);
			}
			// Posted after the 200, 201 or 202 message on every path that ends without an
			// exception.
			activity.handler.post(new CityListReadyTask(this));
		} catch (Exception e) {
			e.printStackTrace();
			activity.handler.sendEmptyMessage(201);
		}
	}
}
