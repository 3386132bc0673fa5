/*
 * Fetches the list of post dates for the activity's current announcement type in the background,
 * then on the UI thread handles the reply. It keeps at most the first five dates, stores them in
 * dataMap, caches the first one in responseCache and starts loading the announcement for that
 * date. The type is captured at construction, so a reply that arrives after the user has switched
 * type is dropped. An empty or unparsable reply shows the load error state.
 */
package com.zt.mobile.travelwisdom.dialog;

import android.os.AsyncTask;

import com.zt.mobile.travelwisdom.util.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AnnouncementDatesTask extends AsyncTask {
	final CxzsViewActivity activity;
	int requestedType;

	AnnouncementDatesTask(CxzsViewActivity activity){
		this.activity = activity;
		// Captured now so that showDates can tell whether the reply still belongs to the type on
		// screen.
		requestedType = activity.currentType;
	}

	@Override
	protected Object doInBackground(Object... urls){
		return requestDates();
	}

	protected String requestDates(String... urls) {
		final String url = "http://transit-info.example:9001/ynzhcx/announcementController/getAnmPostDateImpl";
		List params = new ArrayList();
		params.add(new BasicNameValuePair("type", activity.currentType + ""));
		return HttpHelper.sendPost(url, params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showDates((String) result);
	}

	protected void showDates(String result) {
		if (requestedType != activity.currentType)
			return;
		if (!"".equals(result)) {
			try {
				JSONObject dataJson = new JSONObject(result);
				JSONArray jsonArray = dataJson.getJSONArray("data");
				ArrayList items = new ArrayList();
				int n = jsonArray.length();
				// Caps the list at five dates: a reply with 8 dates keeps indices 0 to 4, and the
				// date at index 0 is the one cached for loading.
				if (n > 5) {
					n = 5;
				}
				for (int i = 0; i < n; i++) {
					String item = jsonArray.getString(i);
					if (i == 0) {
						activity.responseCache.put(activity.currentType, item);
					}
					items.add(item);
				}
				
				activity.dataMap.put(activity.currentType, items);
				activity.showPublishDate();
				
				// This holds when the loop above cached a date, or when a date was cached for this
				// type earlier. If the array is empty and no earlier date exists, the empty state
				// is shown.
				if(activity.responseCache.containsKey(activity.currentType)){
					String postDateStr = (String) activity.responseCache.get(activity.currentType);
					activity.applyResultPayload(postDateStr);
					activity.loadData();
				}else{
					activity.showEmpty();
				}
			} catch (JSONException e) {
				e.printStackTrace();
				activity.showLoadError();
			}
		} else {
			activity.showLoadError();
		}
	}

}
