/*
 * Handles only message 1006. It opens RouteDetailActivity with type 2, the info panel's title,
 * subtitle and info, and the step texts, and waits for a result under request code 1006.
 */
package com.zt.mobile.travelwisdom.cscx;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class RouteDetailHandler extends Handler {
	final XlghBxFaActivity activity;

	RouteDetailHandler(XlghBxFaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1006) {
			Intent intent = new Intent(activity.context, RouteDetailActivity.class);
			intent.putExtra("type", 2);
			intent.putExtra("titleInfo", activity.infoPanel.getTitle());
			intent.putExtra("time", activity.infoPanel.getSubtitle());
			intent.putExtra("distance", activity.infoPanel.getInfo());
			intent.putExtra("points", activity.stepContents);
			activity.startActivityForResult(intent, 1006);			
		}
	}
}
