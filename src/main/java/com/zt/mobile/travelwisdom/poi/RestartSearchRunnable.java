/*
 * Delayed search restart that sets searchMode to 0, so onGetPoiResult handles the reply, and then
 * runs searchPoi.
 */
package com.zt.mobile.travelwisdom.poi;

class RestartSearchRunnable implements Runnable {
	
	final PoiSearchActivity activity;
	
	
	RestartSearchRunnable(PoiSearchActivity activity){
		this.activity = activity;
	}
	
	
	@Override
	public void run() {
		activity.searchMode = 0;
		activity.searchPoi();
	}
	
}
