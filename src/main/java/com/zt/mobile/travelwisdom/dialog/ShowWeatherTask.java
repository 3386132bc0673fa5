package com.zt.mobile.travelwisdom.dialog;

class ShowWeatherTask implements Runnable {
	final WeatherLoadThread thread;

	ShowWeatherTask(WeatherLoadThread thread) {
		this.thread = thread;
	}

	@Override
	public void run() {
		thread.activity.shownCity = thread.activity.selectedCity;
		
		thread.activity.showWeatherData();
		thread.activity.refreshCityList();
	}
}
