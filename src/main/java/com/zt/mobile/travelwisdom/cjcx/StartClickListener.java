/*
 * Opens the location picker for the route's start point, passing the current start name. Request
 * code 1 routes the result to the start branch of RoutePanel.onLocationResult.
 */
package com.zt.mobile.travelwisdom.cjcx;

import android.content.Intent;
import android.view.View;

import com.zt.mobile.travelwisdom.common.LocationChoiceActivity;

class StartClickListener implements View.OnClickListener {
	final RoutePanel panel;
	
	StartClickListener(RoutePanel routePanel) {
		panel = routePanel;
	}

	@Override
	public void onClick(View view) {
		String start = panel.startLocation.name;
		Intent intent = new Intent(panel.activity, LocationChoiceActivity.class);
		intent.putExtra("location", start);
		intent.putExtra("isStart", true);
		panel.activity.startActivityForResult(intent, 1);
	}

}
