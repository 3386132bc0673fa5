package com.zt.mobile.travelwisdom.cjcx;

class CityListReadyTask implements Runnable {
	final CityLoadThread2 loader;
	
	CityListReadyTask(CityLoadThread2 cityLoadThread) {
		loader = cityLoadThread;
	}

	@Override
	public void run() {
		loader.activity.cityListView.finishRefresh("city_list");
	}

}
