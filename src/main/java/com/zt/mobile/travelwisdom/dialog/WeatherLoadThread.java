/*
 * Loads the weather list for the activity's selected city off the UI thread. It uses the
 * activity's cache when the city id is present and fetches otherwise. It then posts exactly one
 * show task or error task to the activity's handler.
 */
package com.zt.mobile.travelwisdom.dialog;

import java.util.List;

class WeatherLoadThread extends Thread {
	final WeatherDetailActivity activity;

	WeatherLoadThread(WeatherDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		
		// Name and id are captured before loading, so the error task can compare this city with
		// whatever is selected when it runs.
		String cityName = activity.selectedWeather.cityName;
		String cityId = activity.selectedWeather.id;

		try {
			if (activity.weatherCache.containsKey(cityId)) {
				activity.weatherList = (List) activity.weatherCache.get(cityId);
			} else {
				activity.weatherList = activity.fetchWeather(cityId, cityName);
			}
			
			// A null or empty list counts as failure and falls through to the error task, as does
			// any exception.
			if (activity.weatherList != null && activity.weatherList.size() > 0) {
				activity.handler.post(new ShowWeatherTask(this));
				return;
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		activity.handler.post(new ShowLoadErrorTask(this, cityName));

	}
}
