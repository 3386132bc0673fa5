/*
 * Runs on the activity's handler after a failed load. It shows the error toast only if the failed
 * city is still the selected one, and it hides the loading view in every case.
 */
package com.zt.mobile.travelwisdom.dialog;

import android.view.View;

import com.zt.mobile.travelwisdom.util.MyUtils;

class ShowLoadErrorTask implements Runnable {
	final WeatherLoadThread thread;
	private final String cityName;

	ShowLoadErrorTask(WeatherLoadThread thread, String cityName) {
		this.thread = thread;
		this.cityName = cityName;
	}

	@Override
	public void run() {
		if (cityName.equals(thread.activity.selectedWeather.cityName)) {
			MyUtils.showToast("天气数据加载失败");
		}

		thread.activity.loadingView.setVisibility(View.GONE);
	}
}
