/*
 * Fetches the road rescue phone number for RoadRescuePanel off the UI thread. It posts an empty
 * parameter list to the service and stores data.roadRescueCall in panel.rescuePhone. It then posts
 * CallRescueRunnable when a number was found, or FetchFailedRunnable on an empty response, an
 * empty number or a JSON error. Both runnables go to the panel's handler, so no UI work runs on
 * this thread.
 */
package com.zt.mobile.travelwisdom.common;

import com.zt.mobile.travelwisdom.util.HttpHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 救援电话获取线程
 */
class RescueCallFetchThread extends Thread {
	final RoadRescuePanel panel;

	RescueCallFetchThread(RoadRescuePanel panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		try {
			String url = "http://traffic-service.example:9001/travel/serviceController/queryRoadRescueCall";

			String responseString = HttpHelper.sendPost(url, new ArrayList<>());

			if (!"".equals(responseString)) {
				JSONObject json = new JSONObject(responseString);
				JSONObject dataJson = json.getJSONObject("data");
				panel.rescuePhone = dataJson.getString("roadRescueCall");
				if (!"".equals(panel.rescuePhone)) {
					panel.handler.post(new CallRescueRunnable(this));
					return;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		panel.handler.post(new FetchFailedRunnable(this));
	}
}
