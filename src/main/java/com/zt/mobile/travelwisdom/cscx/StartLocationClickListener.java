/*
 * Opens the location picker for the route panel's start, passing its current name and isStart
 * true; request code 1 lets RoutePanel.onActivityResult store the chosen start.
 */
package com.zt.mobile.travelwisdom.cscx;

import android.content.Intent;
import android.view.View;

import com.zt.mobile.travelwisdom.common.LocationChoiceActivity;

class StartLocationClickListener implements View.OnClickListener{
	final RoutePanel panel;
	
	StartLocationClickListener(RoutePanel panel){
		super();
		this.panel = panel;
	}
	
	public void onClick(View view){
		String input = panel.startLocation.name;
		Intent intent = new Intent(panel.activity, LocationChoiceActivity.class);
		intent.putExtra("location", input);
		intent.putExtra("isStart", true);
		panel.activity.startActivityForResult(intent, 1);
	}
}
