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

	TrafficEventFetchThread( TrafficOverlayManager trafficoverlaymanager ) {
		super();
		controller = trafficoverlaymanager;
	}

	public void run()
	{
		try
		{
			float f = controller.minLat;
			float f1 = controller.minLng;
			float f2 = controller.maxLat;
			float f3 = controller.maxLng;
			List<NameValuePair>list = new ArrayList<NameValuePair>();
			list.add(new BasicNameValuePair("longitude1",(new StringBuilder(String.valueOf(controller.minLng))).toString()));
			list.add(new BasicNameValuePair("longitude2",(new StringBuilder(String.valueOf(controller.maxLng))).toString()));
			list.add(new BasicNameValuePair("latitude1",(new StringBuilder(String.valueOf(controller.minLat))).toString())); 
			list.add(new BasicNameValuePair("latitude2",(new StringBuilder(String.valueOf(controller.maxLat))).toString()));
			String s =HttpHelper.sendPost1("http://traffic.example:9001/service/trafficController/getTrafficsByRectangle",list); 
			controller.fetching = false;
			if (f != controller.minLat || f1 != controller.minLng || f2 != controller.maxLat || f3 != controller.maxLng)
				return;
			if (controller.running && !"".equals(s))
			{
				controller.parseTraffics(s);
				return;
			}
		}
		catch (Exception exception)
		{
			controller.fetching = false;
			exception.printStackTrace();
		}
		if (controller.firstLoad && controller.running)
		{
			controller.firstLoad = false;
			MyUtils.showToast(R.string.nearby_traffic_nocache);
		}
	}
}
