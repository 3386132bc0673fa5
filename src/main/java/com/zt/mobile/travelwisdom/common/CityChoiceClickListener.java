/*
 * Handles a pick in a city list dialog: it closes the dialog, shows a progress dialog and starts a
 * POI search for the chosen location's name inside the city that was picked.
 */
package com.zt.mobile.travelwisdom.common;

import android.content.DialogInterface;

import com.baidu.mapapi.search.MKCityListInfo;
import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.util.MyUtils;

import java.util.ArrayList;

class CityChoiceClickListener implements DialogInterface.OnClickListener{
	final LocationChoiceActivity activity;
	
	private final ArrayList cities;
	
	CityChoiceClickListener(LocationChoiceActivity activity, ArrayList cities) {
		this.activity =activity;
		this.cities = cities;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		MyUtils.showProcessDialog(this.activity.context, activity.getString(R.string.geocoding));
		// The dialog's item index is used directly as the index into cities, so the list must be
		// in the same order as the items the dialog shows.
		MKCityListInfo city = (MKCityListInfo) this.cities.get(which);
		this.activity.search.poiSearchInCity(city.city, this.activity.chosenLocation.name);
	}
}
