/*
 * Dialog row handler for the city-choice list: when the user picks a city, it closes the dialog
 * and repeats the keyword search in that city.
 */
package com.zt.mobile.travelwisdom.poi;

import android.content.DialogInterface;

import com.baidu.mapapi.search.MKCityListInfo;

import java.util.ArrayList;

class CityChoiceListener implements
		DialogInterface.OnClickListener {
	
	final PoiSearchActivity activity;
	/**
	 * Holds the MKCityListInfo entries in the same order as the dialog rows, so the clicked row
	 * position indexes straight into it.
	 */
	private final ArrayList cities;
	
	
	CityChoiceListener(PoiSearchActivity activity,ArrayList list){
		this.activity = activity;
		this.cities = list;
	}
	
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		MKCityListInfo info = (MKCityListInfo)cities.get(which);
		// Reuses the activity's current keyword, so only the city changes between the first search
		// and this retry.
		activity.search.poiSearchInCity(info.city,activity.keyword);
	}
}
