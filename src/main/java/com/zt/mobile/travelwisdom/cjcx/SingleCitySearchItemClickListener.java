/*
 * Handles a tap on a search result by selecting that city, in the same way as a tap on the main
 * list.
 */
package com.zt.mobile.travelwisdom.cjcx;

import android.view.View;
import android.widget.AdapterView;

import com.zt.mobile.travelwisdom.entity.City;

class SingleCitySearchItemClickListener implements AdapterView.OnItemClickListener {
	final CityListActivityTmp activity;

	SingleCitySearchItemClickListener(final CityListActivityTmp activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView< ? > adapterView, View view, int index,
			long id) {
		final City city = (City) adapterView.getItemAtPosition(index);
		// The search box is cleared before selection, and even when the tapped item is null.
		if (activity.searchResultList.getVisibility() == View.VISIBLE) {
			activity.searchEditText.setText("");
		}
		if (city != null) {
			activity.cityAdapter.notifyDataSetChanged();
			activity.selectCity(city);
		}
	}

}
