/*
 * Switches the city screen between the full list and search results as the search box changes.
 */
package com.zt.mobile.travelwisdom.cjcx;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class CoachSearchTextWatcher implements TextWatcher {
	final CityListActivity activity;
	
	CoachSearchTextWatcher(CityListActivity cityListActivity) {
		activity = cityListActivity;
	}
	
	public void afterTextChanged(Editable editable) {
		String keyword = activity.searchEditText.getText().toString().trim();
		// A keyword that is empty or only whitespace hides the results, clears and drops the
		// search adapter, and shows the full list again.
		if ("".equals(keyword)) {
			activity.searchResultList.setVisibility(View.GONE);
			
			if (activity.searchAdapter != null) {
				if (activity.searchAdapter.cities != null && activity.searchAdapter.cities.size() > 0) {
					activity.searchAdapter.cities.clear();
				}
				activity.searchAdapter = null;
			}
			activity.listContainer.setVisibility(View.VISIBLE);
		} else {
			// A non-empty keyword is searched in upper case; for example, " bj " becomes "BJ".
			activity.searchCities(keyword.toUpperCase());
		}
	}

	public void beforeTextChanged(CharSequence s, 
			int start, int count, int after) {
		
	}

	public void onTextChanged(CharSequence s, 
			int start, int before, int count) {
		
	}
}
