package com.zt.mobile.travelwisdom.cjcx;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher2 implements TextWatcher {
	final CityListActivity activity;
	
	SearchTextWatcher2(CityListActivity cityListActivity) {
		activity = cityListActivity;
	}
	
	public void afterTextChanged(Editable editable) {
		String str = activity.searchEditText.getText().toString().trim();
		if ("".equals(str)) {
			activity.searchResultList.setVisibility(View.GONE);
			
			if (activity.searchAdapter != null) {
				if (activity.searchAdapter.cities != null && activity.searchAdapter.cities.size() > 0) {
					activity.searchAdapter.cities.clear();
				}
				activity.searchAdapter = null;
			}
			activity.listContainer.setVisibility(View.VISIBLE);
		} else {
			activity.searchCities(str.toUpperCase());
		}
	}

	public void beforeTextChanged(CharSequence paramCharSequence, 
			int paramInt1, int paramInt2, int paramInt3) {
		
	}

	public void onTextChanged(CharSequence paramCharSequence, 
			int paramInt1, int paramInt2, int paramInt3) {
		
	}
}
