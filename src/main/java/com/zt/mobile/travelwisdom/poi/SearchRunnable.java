/*
 * Runs searchPoi on the activity when posted; unlike RestartSearchRunnable it leaves searchMode
 * unchanged.
 */
package com.zt.mobile.travelwisdom.poi;

class SearchRunnable implements Runnable {
	
	final PoiSearchActivity activity;
	
	
	SearchRunnable(PoiSearchActivity activity){
		this.activity = activity;
	}
	
	
	@Override
	public void run() {
		activity.searchPoi();
	}
	
}
