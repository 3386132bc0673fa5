/*
 * Loads the announcement for the current type and the post date held in responseCache, then
 * renders it in the activity's WebView. The reply's data object gives a title, main contents and a
 * list of children, and each child's title and contents are appended in order. The joined text and
 * an extra snippet chosen by type are passed through the ArticleHtmlBuilder template and loaded as
 * HTML. requestedType is captured in onPreExecute, so a reply for a type the user has since left
 * is ignored.
 */
package com.zt.mobile.travelwisdom.dialog;

import android.os.AsyncTask;

import com.zt.mobile.travelwisdom.util.HttpHelper;
import com.zt.mobile.travelwisdom.util.MyUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AnnouncementTask extends AsyncTask {
	final CxzsViewActivity activity;
	int requestedType;

	AnnouncementTask(CxzsViewActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Object doInBackground(Object... urls) {
		return requestAnnouncement();
	}

	protected String requestAnnouncement(String... urls) {
		final String url = "http://transit-info.example:9001/ynzhcx/announcementController/getAnnouncementImpl";
		List params = new ArrayList();
		params.add(new BasicNameValuePair("type", activity.currentType + ""));
		// The post date is read from responseCache, which AnnouncementDatesTask and a pick in the
		// dates popup fill, so this request needs one of those to have run for the current type.
		params.add(new BasicNameValuePair("postdate", (String) activity.responseCache
				.get(activity.currentType)));
		return HttpHelper.sendPost(url, params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showAnnouncement((String) result);
	}

	protected void showAnnouncement(String result) {
		if (requestedType != activity.currentType)
			return;

		if (!"".equals(result)) {
			try {
				JSONObject dataJson = new JSONObject(result);
				JSONObject infoJson = dataJson.getJSONObject("data");
				String post_date = infoJson.getString("");
				// A missing or blank post date, or the literal text null, counts as no
				// announcement and shows the empty state.
				if (post_date == null || "".equals(post_date)
						|| "null".equals(post_date)) {
					activity.showEmpty();
					return;
				}

				String time = activity.getJsonString(infoJson, "title");
				// 主信息
				String mainInfo = activity
						.getJsonString(infoJson, "contents");
				// 子节点信息
				JSONArray childrenJson = infoJson.getJSONArray("children");
				// Children are appended as title then contents with no separator. For example, two
				// children give contents + t1 + c1 + t2 + c2.
				for (int i = 0; i < childrenJson.length(); i++) {
					JSONObject objJson = childrenJson.getJSONObject(i);
					String title = activity.getJsonString(objJson, "title");
					String contents = activity.getJsonString(objJson,
							"contents");
					mainInfo += title;
					mainInfo += contents;
				}
				// 特殊显示的 信息如 12306的链接
				String specialInfo = "";
				// Only type 2 gets a snippet, a fixed link. Type 1 and every other type leave it
				// empty.
				if (activity.currentType == 1) {
					specialInfo = "";
				} else if (activity.currentType == 2) {
					specialInfo = "<a href='http://www.12306.cn'>中国铁路客户服务中心12306</a>";
				}
				String  templateHml = ArticleHtmlBuilder.buildPage(activity.context,
						specialInfo, time, mainInfo);
				activity.webView.loadDataWithBaseURL(null, templateHml,
						"text/html", "utf-8", null);

			} catch (JSONException e) {
				e.printStackTrace();
				activity.showLoadError();
			}
		} else {
			activity.showLoadError();
		}

		// Reached after rendering and after a load error, closing the progress dialog shown while
		// loading.
		MyUtils.dismissProcessDialog();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Set when the task is executed on the UI thread, not in the constructor.
		requestedType = activity.currentType;
	}

}
