/*
 * Background POI search for one page. It builds POST parameters from the activity's center point,
 * radius or city, page number and filters, and sends them to the service URL for the current type.
 * It parses the reply into distance-tagged POIs and page info. The outcome goes to the UI handler:
 * 200 with results, 202 for an empty page, 201 for an empty reply or any exception.
 */
package com.zt.mobile.travelwisdom.csfw;

import com.zt.mobile.travelwisdom.common.PoiJsonParser;
import com.zt.mobile.travelwisdom.entity.MyPoiInfo;
import com.zt.mobile.travelwisdom.util.HttpHelper;
import com.zt.mobile.travelwisdom.util.MyUtils;
import com.zt.mobile.travelwisdom.util.PerfHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class PoiSearchThread extends Thread {

	private final int pageNo;
	
	final ZbfwActivity activity;

	PoiSearchThread(ZbfwActivity activity, int pageNo) {
		this.activity = activity;
		this.pageNo = pageNo;
	}

	@Override
	public void run() {
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// The center point holds degrees times one million, so 39915000 is sent as "39.915".
			params.add(new BasicNameValuePair("latitude", (activity.centerPoint
					.getLatitudeE6() * 1.0 / 1000000) + ""));
			params.add(new BasicNameValuePair("longitude", (activity.centerPoint
					.getLongitudeE6() * 1.0 / 1000000) + ""));
			// A positive radius takes priority; otherwise a city is sent. An empty searchCity
			// falls back to the stored loc_city value.
			if(activity.searchRadius > 0)
				params.add(new BasicNameValuePair("radius", activity.searchRadius
						+ ""));
			else if ("".equals(activity.searchCity))
				params.add(new BasicNameValuePair("city", PerfHelper
						.getStringData("loc_city")));
			else
				params.add(new BasicNameValuePair("city", activity.searchCity));
			// Each request asks for at most 10 results on the given page.
			params.add(new BasicNameValuePair("pageNo", pageNo + ""));
			params.add(new BasicNameValuePair("limit", "10"));
			// Type 10 filters by brand, taken from the panel's selectedRank. Every other type
			// sends rank and credit codes. Without a panel, the same keys are sent empty.
			if(activity.poiListPanel != null) {
				if (activity.typeId == 10)
					params.add(new BasicNameValuePair("brand",
							activity.poiListPanel.selectedRank));
				else {
					params.add(new BasicNameValuePair("rankcode",
							activity.poiListPanel.rankCode));
					params.add(new BasicNameValuePair("creditcode",
							activity.poiListPanel.creditCode));
				}
			} else {
				if(activity.typeId == 10) {
					params.add(new BasicNameValuePair("brand", ""));
				} else {
					params.add(new BasicNameValuePair("rankcode", ""));
					params.add(new BasicNameValuePair("creditcode", ""));
				}
			}

			// serviceUrls is looked up by typeId, so each POI type posts to its own URL.
			String response = HttpHelper.sendPost(
					(String) activity.serviceUrls.get(activity.typeId), params);
			// Only the empty string counts as failure here; any other reply is parsed.
			if (!"".equals(response)) {
				List<MyPoiInfo> infos = PoiJsonParser
						.parsePoiListWithDistance(response, activity.typeId,
								activity.isMyLocation, activity.centerPoint);
				activity.pageCounts = PoiJsonParser
						.parsePageInfo(response);
				// Slot 2 of the page info is overwritten with the number of POIs actually parsed,
				// so the array returned by parsePageInfo must have at least three slots.
				activity.pageCounts[2] = infos.size();

				// Results and pageIndex are replaced only when the page has items. An empty page
				// leaves the previous results and page number as they were.
				if (infos.size() > 0) {
					activity.poiResults = new ArrayList<MyPoiInfo>();
					activity.poiResults.addAll(infos);
					activity.pageIndex = pageNo;
					activity.uiHandler
							.sendEmptyMessage(200);
				} else {
					activity.uiHandler
							.sendEmptyMessage(202);
				}
			} else {
				activity.uiHandler
						.sendEmptyMessage(201);
			}
		} catch (Exception e) {
			// Any parse or network exception shows a toast and reports 201, the same message as an
			// empty reply.
			e.printStackTrace();
			MyUtils.showToast(2131165224);
			activity.uiHandler
					.sendEmptyMessage(201);
		}
	}
}
