/*
 * Opens LocationActivity with startActivityForResult and request code 1, so the chosen place comes
 * back through the chooser activity's onActivityResult.
 */
package com.zt.mobile.travelwisdom.common;

import android.content.Intent;
import android.view.View;

class OpenLocationClickListener implements View.OnClickListener
{
	final LocationChoiceActivity activity;
	
	OpenLocationClickListener(LocationChoiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		//采取startActivityForResult的方式打开Activity
		Intent i = new Intent(this.activity.context, LocationActivity.class);
		this.activity.startActivityForResult(i, 1);
	}
}
