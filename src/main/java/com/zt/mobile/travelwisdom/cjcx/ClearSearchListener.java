/*
 * Reacts to the search box's clear action by emptying the search text and reloading the cities
 * with loadCities(true).
 */
package com.zt.mobile.travelwisdom.cjcx;

import com.zt.mobile.travelwisdom.view.ClearListener;

class ClearSearchListener implements ClearListener {
	final CityListActivity activity;
	
	ClearSearchListener(CityListActivity cityListActivity) {
		activity = cityListActivity;
	}

	@Override
	public void clear() {
		activity.searchEditText.setText("");
		activity.loadCities(true);
	}

}
