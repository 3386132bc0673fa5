/*
 * Fetches the traffic events inside the manager's current map rectangle on a background thread,
 * and passes a non-empty response to parseTraffics while the manager is running. The bounds are
 * copied before the request; if the rectangle changed while waiting, the response is dropped. The
 * fetching flag is cleared once the request returns or throws.
 */
package com.zt.mobile.travelwisdom.common;

import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.util.HttpHelper;
import com.zt.mobile.travelwisdom.util.MyUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class TrafficEventFetchThread extends Thread {

	final TrafficOverlayManager controller;

	TrafficEventFetchThread( TrafficOverlayManager manager ) {
		super();
		controller = manager;
	}

	public void run()
	{
		try
		{
			// This snapshot is compared after the request to detect a map move during it.
			float minLat = controller.minLat;
			float minLng = controller.minLng;
			float maxLat = controller.maxLat;
			float maxLng = controller.maxLng;
			List<NameValuePair>list = new ArrayList<NameValuePair>();
			list.add(new BasicNameValuePair("longitude1",String.valueOf(controller.minLng)));
			list.add(new BasicNameValuePair("longitude2",String.valueOf(controller.maxLng)));
			list.add(new BasicNameValuePair("latitude1",String.valueOf(controller.minLat))); 
			list.add(new BasicNameValuePair("latitude2",String.valueOf(controller.maxLat)));
			String response =HttpHelper.sendPost1("http://traffic.example:9001/service/trafficController/getTrafficsByRectangle",list); 
			controller.fetching = false;
			// A moved rectangle returns early, with no parsing and no toast.
			if (minLat != controller.minLat || minLng != controller.minLng || maxLat != controller.maxLat || maxLng != controller.maxLng)
				return;
			if (controller.running && !"".equals(response))
			{
				controller.parseTraffics(response);
				return;
			}
		}
		catch (Exception e)
		{
			controller.fetching = false;
			e.printStackTrace();
		}
		// Reached after an exception, an empty response, or a response received while the manager
		// is not running. firstLoad limits the no-cache toast to the first failure.
		if (controller.firstLoad && controller.running)
		{
			controller.firstLoad = false;
			MyUtils.showToast(R.string.nearby_traffic_nocache);
		}
	}
}
