/*
 * Reacts to each edit of the city search box after the change is applied. A blank keyword hides
 * the search results, empties and drops the search adapter, and shows the full list again. Any
 * other keyword is upper-cased and passed to searchCities.
 */
package com.zt.mobile.travelwisdom.cjcx;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 搜索框字符变化响应类
 *
 */
class SearchTextWatcher implements TextWatcher {
	
	final CityListActivityTmp activity;

	SearchTextWatcher(CityListActivityTmp activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		String keyword = activity.searchEditText.getText().toString().trim();
		if("".equals(keyword)){//关键字为空时把搜索框去掉显示列表
			activity.searchResultList.setVisibility(View.GONE);
			if(activity.searchAdapter != null) {
				if(activity.searchAdapter.cities != null && activity.searchAdapter.cities.size() > 0)
					activity.searchAdapter.cities.clear();
				
				activity.searchAdapter = null;
			}
			activity.listContainer.setVisibility(View.VISIBLE);
		}else{
			// Upper-casing matters because the filter matches with case-sensitive indexOf.
			keyword = keyword.toUpperCase();
			activity.searchCities(keyword);
		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

}
