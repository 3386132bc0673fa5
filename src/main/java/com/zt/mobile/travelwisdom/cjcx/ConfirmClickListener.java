/*
 * Ends the city picker by returning the chosen start and end city names to the caller under result
 * code 5.
 */
package com.zt.mobile.travelwisdom.cjcx;

import android.content.Intent;
import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
	final CityListActivity activity;
	
	ConfirmClickListener(CityListActivity cityListActivity) {
		activity = cityListActivity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.putExtra("start_city", activity.startCity);
		intent.putExtra("end_city", activity.endCity);
		activity.setResult(5, intent);
		activity.finish();
	}

}
