/*
 * Background request for one point's hourly traffic: it posts the activity's pointNo, passes a
 * non-empty reply to the activity's parseData, and reports any other outcome as a message to the
 * activity's handler.
 */
package com.zt.mobile.travelwisdom.common;

import com.zt.mobile.travelwisdom.util.BonConstants;
import com.zt.mobile.travelwisdom.util.HttpHelper;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;

class PointTrafficThread extends Thread {
	final ChartActivity activity;

	PointTrafficThread(ChartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			List params = new ArrayList();

			params.add(new BasicNameValuePair("pointNo", this.activity.pointNo));

			String response = HttpHelper.sendPost("http://traffic.example:9001/ynzhcx/serviceController/getPointTrafficHourNew", params);
			
			// An empty reply counts as a failure and is reported as ERROR without being parsed.
			if (!"".equals(response)) {
				this.activity.parseData(response);
			} else {
				this.activity.handler.sendEmptyMessage(BonConstants.ERROR);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			this.activity.handler.sendEmptyMessage(BonConstants.NO_DATA);
		} catch (ParseException e) {
			e.printStackTrace();
			this.activity.handler.sendEmptyMessage(BonConstants.ERROR);
		} catch (Exception e) {
			e.printStackTrace();
			this.activity.handler.sendEmptyMessage(BonConstants.ERROR);
		}
	}
}
