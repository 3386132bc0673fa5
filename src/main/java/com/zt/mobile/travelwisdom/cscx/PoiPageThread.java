/*
 * Fetches one page of POIs inside the activity's current map bounds for the active search mode,
 * then reports through searchHandler. It sends 200 when items arrived and were stored, 202 for an
 * empty page, and 201 for an empty response or any exception. The mode is captured before the
 * request, so a reply that arrives after the mode has changed is dropped without any message.
 */
package com.zt.mobile.travelwisdom.cscx;

import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.common.PoiJsonParser;
import com.zt.mobile.travelwisdom.entity.MyPoiInfo;
import com.zt.mobile.travelwisdom.util.HttpHelper;
import com.zt.mobile.travelwisdom.util.MyUtils;
import com.zt.mobile.travelwisdom.util.PerfHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class PoiPageThread extends Thread {

	final XlghCzcFaActivity activity;
	private final int pageNo;

	PoiPageThread(final XlghCzcFaActivity act, int pageNo) {
		super();
		this.activity = act;
		this.pageNo = pageNo;
	}

	@Override
	public void run() {

		try {
			int currentMode = activity.searchMode;
			final List<NameValuePair> params = new ArrayList<NameValuePair>();
			// Bounds and the saved location are integer millionths of a degree, and dividing by
			// 1E6 gives decimal degrees; for example, 121473000 becomes 121.473.
			params.add(new BasicNameValuePair("longitude1", "" + activity.minLon * 1.0 / 1E6));
			params.add(new BasicNameValuePair("longitude2", "" + activity.maxLon * 1.0 / 1E6));
			params.add(new BasicNameValuePair("latitude1", "" + activity.minLat * 1.0 / 1E6));
			params.add(new BasicNameValuePair("latitude2", "" + activity.maxLat * 1.0 / 1E6));
			params.add(new BasicNameValuePair("latitude", "" + PerfHelper.getIntData("loc_lat") * 1.0 / 1E6));
			params.add(new BasicNameValuePair("longitude", "" + PerfHelper.getIntData("loc_lng") * 1.0 / 1E6));
			params.add(new BasicNameValuePair("pageNo", "" + pageNo));
			params.add(new BasicNameValuePair("limit", "10"));
			// Without a poiHelper, the rank and credit filters are sent as empty strings.
			if (activity.poiHelper != null) {
				params.add(new BasicNameValuePair("rankcode", activity.poiHelper.rankCode));
				params.add(new BasicNameValuePair("creditcode", activity.poiHelper.creditCode));
			} else {
				params.add(new BasicNameValuePair("rankcode", ""));
				params.add(new BasicNameValuePair("creditcode", ""));
			}

			String result = HttpHelper.sendPost((String) activity.serviceUrls.get(activity.searchMode), params);
			if (currentMode == activity.searchMode) {
				if (!"".equals(result)) {
					List<MyPoiInfo> pois = PoiJsonParser.parsePoiListWithDistance(result, activity.searchMode, true,
							null);
					activity.pageCounts = PoiJsonParser.parsePageInfo(result);
					// Slot 2 of the page info is overwritten with the number of items actually
					// parsed from this page.
					activity.pageCounts[2] = pois.size();
					if (pois.size() > 0) {
						// A new list replaces the previous results instead of adding to them.
						activity.poiInfos = new ArrayList<MyPoiInfo>();
						activity.poiInfos.addAll(pois);
						activity.pageIndex = pageNo;
						activity.searchHandler.sendEmptyMessage(200);
					} else {
						activity.searchHandler.sendEmptyMessage(202);
					}
				} else {
					activity.searchHandler.sendEmptyMessage(201);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			MyUtils.showToast(R.string.poi_search_failed);
			activity.searchHandler.sendEmptyMessage(201);
		}
	}

}
