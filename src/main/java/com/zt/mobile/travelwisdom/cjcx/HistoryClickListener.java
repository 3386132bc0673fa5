/*
 * Click handler that opens the line history screen with startActivityForResult under request code
 * 1, so its result returns to the coach query activity.
 */
package com.zt.mobile.travelwisdom.cjcx;

import android.content.Intent;
import android.view.View;

import com.zt.mobile.travelwisdom.common.LineHistoryActivity;

class HistoryClickListener implements View.OnClickListener {
	
	final CjcxActivity activity;

	HistoryClickListener(CjcxActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intentHistory = new Intent(activity.context, LineHistoryActivity.class);
		activity.startActivityForResult(intentHistory, 1);
	}
}
