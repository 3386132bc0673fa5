/*
 * Opens the suggestion list for the search box with the current trimmed text and waits for the
 * picked place under request code 10.
 */
package com.zt.mobile.travelwisdom.poi;

import android.content.Intent;
import android.view.View;

import com.zt.mobile.travelwisdom.common.SuggestionListActivity;

final class SuggestionClickListener implements View.OnClickListener {
	
	final PoiSearchActivity activity;
	
	
	SuggestionClickListener(PoiSearchActivity activity){
		this.activity = activity;
	}
	
	
	@Override
	public void onClick(View v) {
		// Clears locateOnStart, which onCreate set, before leaving for the suggestion screen.
		activity.locateOnStart = false;
		Intent intent = new Intent(activity.context,SuggestionListActivity.class);
		intent.putExtra("title", "城市服务");
		intent.putExtra("input", activity.searchInput.getText().toString().trim());
		// Type 4 is the same type value that saveSearchLocation writes for searched places.
		intent.putExtra("type", 4);
		activity.startActivityForResult(intent, 10);
	}
}
