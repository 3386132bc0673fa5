/*
 * Background thread that posts a bus schedule query with the code, station name, destination city
 * and the activity's selected date. It reports to the activity's scheduleHandler: SUCCESS carrying
 * the response string, or FAILED when the response is empty or the request throws.
 */
package com.zt.mobile.travelwisdom.setting;

import android.os.Message;

import com.zt.mobile.travelwisdom.util.BonConstants;
import com.zt.mobile.travelwisdom.util.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class BusScheduleQueryThread extends Thread {

	final BusActivity activity;
	private final String code, stationName, endCity;

	BusScheduleQueryThread(BusActivity busActivity, String code, String stationName, String endCity) {
		activity = busActivity;
		this.code = code;
		this.stationName = stationName;
		this.endCity = endCity;
	}

	@Override
	public void run() {
		try {
			List<NameValuePair> pairs = new ArrayList<NameValuePair>();
			pairs.add(new BasicNameValuePair("code", code));
			pairs.add(new BasicNameValuePair("stationname", stationName));
			pairs.add(new BasicNameValuePair("endcity", endCity));
			// selectedDate is read from the activity when run executes, not when the thread is
			// built, so a change made before start is picked up.
			pairs.add(new BasicNameValuePair("startdate", activity.selectedDate));
			String str = HttpHelper.sendPost("http://www.travel-service.example:9001/ynzhcx/scheduleController/queryScheduleTemp", pairs);
			// Only emptiness is checked here; any non-empty body, whatever its content, goes to
			// parseBusInfo as SUCCESS.
			if(!"".equals(str)){
				Message msg = new Message();
				msg.what = BonConstants.SUCCESS;
				msg.obj = str;
				activity.scheduleHandler.sendMessage(msg);
			}else{
				activity.scheduleHandler.sendEmptyMessage(BonConstants.FAILED);
			}
		} catch (Exception e) {
			// A failure still sends FAILED so the handler dismisses the progress dialog and shows
			// the toast.
			e.printStackTrace();
			activity.scheduleHandler.sendEmptyMessage(BonConstants.FAILED);
		}
	}

}
