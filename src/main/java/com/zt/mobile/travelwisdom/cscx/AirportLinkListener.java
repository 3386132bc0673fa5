/*
 * Opens the airport bus screen when the airport link on the route panel is tapped, using the
 * panel's activity as the context.
 */
package com.zt.mobile.travelwisdom.cscx;

import android.content.Intent;
import android.view.View;

/**
 * 跳转到机场巴士界面
 */
class AirportLinkListener implements View.OnClickListener{
	final RoutePanel panel;
	
	AirportLinkListener(RoutePanel panel){
		super();
		this.panel = panel;
	}
	
	public void onClick(View view){
		Intent intent = new Intent(panel.activity, AirportBusActivity.class);
		panel.activity.startActivity(intent);
	}	
}
