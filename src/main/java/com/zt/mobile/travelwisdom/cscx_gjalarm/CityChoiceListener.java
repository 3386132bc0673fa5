/*
 * Dialog choice handler for the multi-city prompt. The picked entry's city is used to repeat the
 * POI search for the current input text, in pages of 50. The results return to
 * StationListActivity.onGetPoiResult.
 */
package com.zt.mobile.travelwisdom.cscx_gjalarm;

import android.content.DialogInterface;

import com.baidu.mapapi.search.MKCityListInfo;

import java.util.ArrayList;

class CityChoiceListener implements android.content.DialogInterface.OnClickListener {
	final StationListActivity activity;
	private final ArrayList cities;

	CityChoiceListener(StationListActivity activity, ArrayList cities) {
		this.activity = activity;
		this.cities = cities;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		MKCityListInfo city = (MKCityListInfo) cities.get(which);
		activity.search.setPoiPageCapacity(50);
		activity.search.poiSearchInCity(city.city, activity.searchInput.getText().toString().trim());
	}
}
