/*
 * Runnable that ends the city list view's refresh state once the coach-city loader has finished.
 */
package com.zt.mobile.travelwisdom.cjcx;

class CityListReadyTask implements Runnable {
	final CoachCityLoadThread loader;
	
	CityListReadyTask(CoachCityLoadThread cityLoadThread) {
		loader = cityLoadThread;
	}

	@Override
	public void run() {
		loader.activity.cityListView.finishRefresh("city_list");
	}

}
