/*
 * Handles map-screen messages for the route activity. Code 1006 opens the route detail screen with
 * the info panel's title, subtitle and info plus the route steps. Any other code becomes the new
 * search mode, and codes 7, 8 and 0 also set the search keyword. arg1 then picks between an
 * along-route search and hiding the toggle button.
 */
package com.zt.mobile.travelwisdom.cscx;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.zt.mobile.travelwisdom.R;

class MapMessageHandler extends Handler {
	final XlghCzcFaActivity activity;

	MapMessageHandler(final XlghCzcFaActivity act) {
		this.activity = act;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1006) {
			Intent intent = new Intent(activity.context, RouteDetailActivity.class);
			intent.putExtra("type", 1);
			intent.putExtra("titleInfo", activity.infoPanel.getTitle());
			intent.putExtra("time", activity.infoPanel.getSubtitle());
			intent.putExtra("distance", activity.infoPanel.getInfo());
			intent.putExtra("points", activity.routeSteps);
			activity.startActivityForResult(intent, 1006);
		} else {
			activity.searchMode = msg.what;
			// Other codes keep whatever keyword was set before.
			if (msg.what == 7) {
				activity.searchKeyword = "服务区";
			} else if (msg.what == 8) {
				activity.searchKeyword = "修理厂";
			} else if (msg.what == 0) {
				activity.searchKeyword = "加油站";
			}
			// Before an along-route search, any active traffic event or traffic flow overlay is
			// stopped and its toggle icon reset, so only the search results remain on the map.
			if (msg.arg1 == 1) {
				if (activity.transitEventOn) {
					activity.trafficEventOverlay.stop();
					activity.transitEventOn = false;
					((ImageView) activity.findViewById(R.id.transit_toggle)).setImageResource(R.drawable.button_events);
				}
				if (activity.trafficFlowOn) {
					activity.trafficFlowOverlay.reset();
					activity.trafficFlowOn = false;
					((ImageView) activity.findViewById(R.id.traffic_toggle)).setImageResource(R.drawable.traffic);
				}
				activity.searchAlongRoute();
			} else if (msg.arg1 == 2) {
				activity.hideToggleButton();
			}
		}

	}

}
