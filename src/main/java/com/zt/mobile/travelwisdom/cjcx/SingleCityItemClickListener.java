/*
 * Handles a tap on the city list. The tapped City is passed to selectCity after the city adapter
 * is told to redraw; a null item is ignored.
 */
package com.zt.mobile.travelwisdom.cjcx;

import android.view.View;
import android.widget.AdapterView;

import com.zt.mobile.travelwisdom.entity.City;

class SingleCityItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final CityListActivityTmp activity;

	SingleCityItemClickListener(final CityListActivityTmp activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView< ? > adapterView, View view, int index,
			long id) {
		final City city = (City) adapterView.getItemAtPosition(index);
		if (city != null) {
			activity.cityAdapter.notifyDataSetChanged();
			activity.selectCity(city);
		}
	}
}
