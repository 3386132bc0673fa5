/*
 * Runs on the activity's handler after a successful load. It marks the selection as displayed
 * before redrawing, so the adapter refresh highlights the new city.
 */
package com.zt.mobile.travelwisdom.dialog;

class ShowWeatherTask implements Runnable {
	final WeatherLoadThread thread;

	ShowWeatherTask(WeatherLoadThread thread) {
		this.thread = thread;
	}

	@Override
	public void run() {
		thread.activity.displayedWeather = thread.activity.selectedWeather;
		
		thread.activity.showCurrentWeather();
		thread.activity.showForecasts();
		thread.activity.adapter.notifyDataSetChanged();
	}
}
