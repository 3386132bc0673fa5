/*
 * Tap handler for the station input that reopens the suggestion screen with the current text,
 * title, "isKunming" and type 6. It uses request code 1, so a cancelled result leaves the picker
 * open instead of finishing it.
 */
package com.zt.mobile.travelwisdom.cscx_gjalarm;

import android.content.Intent;
import android.view.View;

import com.zt.mobile.travelwisdom.common.SuggestionListActivity;

class StationSearchClickListener implements View.OnClickListener {
	final StationListActivity activity;

	StationSearchClickListener(StationListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context, SuggestionListActivity.class);
		intent.putExtra("input", activity.searchInput.getText().toString().trim());
		intent.putExtra("title", "公交站点");
		intent.putExtra("isKunming", true);
		intent.putExtra("type", 6);
		activity.startActivityForResult(intent, 1);
	}
}
