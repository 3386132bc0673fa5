/*
 * Opens the location picker for the route's end point, passing the current end name. Request code
 * 2 routes the result to the end branch of RoutePanel.onLocationResult.
 */
package com.zt.mobile.travelwisdom.cjcx;

import android.content.Intent;
import android.view.View;

import com.zt.mobile.travelwisdom.common.LocationChoiceActivity;

class EndClickListener implements View.OnClickListener {
	final RoutePanel panel;
	
	EndClickListener(RoutePanel routePanel) {
		panel = routePanel;
	}

	@Override
	public void onClick(View view) {
		String end = panel.endLocation.name;
		Intent intent = new Intent(panel.activity, LocationChoiceActivity.class);
		intent.putExtra("location", end);
		intent.putExtra("isStart", false);
		panel.activity.startActivityForResult(intent, 2);
	}

}
