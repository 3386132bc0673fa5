/*
 * Deletes the saved location rows whose type equals the activity's current searchType, then
 * empties and redraws the list. History saved under other search types stays.
 */
package com.zt.mobile.travelwisdom.common;

import android.view.View;

class ClearSuggestionHistoryClickListener implements View.OnClickListener {
	final SuggestionAdapter adapter;

	ClearSuggestionHistoryClickListener(SuggestionAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.dbHelper.delete(
				"location",
				"type=" + adapter.activity.searchType,
				null);

		adapter.activity.adapter.clearItems();
		adapter.activity.adapter.notifyDataSetChanged();
	}
}
