/*
 * Handles a tap on a suggestion row: it takes the MyLocation that SuggestionAdapter stored as the
 * row's tag, saves it as the activity's selection and calls returnSelection.
 */
package com.zt.mobile.travelwisdom.common;

import android.view.View;
import android.widget.AdapterView;

import com.zt.mobile.travelwisdom.entity.MyLocation;

class SuggestionItemClickListener implements AdapterView.OnItemClickListener {
	final SuggestionListActivity activity;

	SuggestionItemClickListener(SuggestionListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.selectedLocation = (MyLocation) view.getTag();
		activity.returnSelection();
	}
}
