/*
 * Handles a tap in the search results: it clears the search text while the result list is showing,
 * then refreshes the city adapter and selects the tapped city.
 */
package com.zt.mobile.travelwisdom.cjcx;

import android.view.View;
import android.widget.AdapterView;

import com.zt.mobile.travelwisdom.entity.City;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
	final CityListActivity activity;
	
	SearchItemClickListener(CityListActivity cityListActivity) {
		activity = cityListActivity;
	}

	@Override
	public void onItemClick(AdapterView adapterView, View view, int position, long id) {
		City city = (City) adapterView.getItemAtPosition(position);
		// Clearing the text only happens while the result list is visible, so a tap reached
		// another way keeps the search text.
		if (activity.searchResultList.getVisibility() == View.VISIBLE) {
			activity.searchEditText.setText("");
		}
		if (city != null) {
			activity.cityAdapter.notifyDataSetChanged();
			activity.selectCity(city);
		}
	}

}
