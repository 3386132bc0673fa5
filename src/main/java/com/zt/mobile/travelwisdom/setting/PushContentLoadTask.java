/*
 * AsyncTask that fetches the full content of one push message by the activity's proclamationId and
 * shows it in the activity's WebView. onPreExecute records the requested id, and the background
 * step posts that id and returns the raw response. On the UI thread the response is parsed as
 * JSON, and its data.content field is wrapped into an HTML page with the proclamation's title and
 * date; otherwise the no-data view is shown.
 */
package com.zt.mobile.travelwisdom.setting;

import android.os.AsyncTask;

import com.zt.mobile.travelwisdom.dialog.ArticleHtmlBuilder;
import com.zt.mobile.travelwisdom.util.HttpHelper;
import com.zt.mobile.travelwisdom.util.MyUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class PushContentLoadTask extends AsyncTask<String, String, String> {

	/**
	 * Starts empty and is set in onPreExecute on the UI thread before the background request runs.
	 */
	String requestedId = "";
	final PushDetailActivity activity;

	PushContentLoadTask(PushDetailActivity pushDetailActivity) {
		activity = pushDetailActivity;
	}

	protected String fetchContent(String[] params) {
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		// The id is read again here, on the worker thread, when the request is built.
		pairs.add(new BasicNameValuePair("id", activity.proclamationId + ""));
		String str = HttpHelper.sendPost("http://www.travel-service.example:9001/ynzhcx/serviceController/queryContentById", pairs);
		return str;
	}

	protected void handleContent(String result) {
		// Only show the result if it still belongs to the id requested in onPreExecute
		if (requestedId == activity.proclamationId) {
			// An empty response shows the no-data view.
			if(!"".equals(result)){
				try {
					JSONObject json = new JSONObject(result);
					JSONObject data = json.getJSONObject("data");
					String content = data.getString("content");
					// The literal text "null" is also treated as missing, because org.json's
					// getString returns it for a JSON null value.
					if (content == null || "".equals(content) || "null".equals(content)) {
						activity.showNoData();
						// Returning here skips the dismissProcessDialog call at the end of the
						// method.
						return;
					} else {
						String html = ArticleHtmlBuilder.buildPageWithDates(activity.context,activity.proclamation.title, activity.proclamation.date, "", content);
						// A null base URL loads the page with no base, and the HTML is passed as
						// UTF-8.
						activity.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
					}
				} catch (JSONException e) {
					// A JSON error is only logged; the dialog is still dismissed below, and the
					// WebView keeps what it showed before.
					e.printStackTrace();
				}
			}else{
				activity.showNoData();
			}
			MyUtils.dismissProcessDialog();
		}
	}

	@Override
	protected String doInBackground(String... params) {
		return fetchContent(params);
	}

	@Override
	protected void onPostExecute(String result) {
		handleContent(result);
	}

	@Override
	protected void onPreExecute() {
		// Captured on the UI thread before doInBackground, so handleContent can compare it with
		// the id that is current when the result arrives.
		requestedId = activity.proclamationId;
		super.onPreExecute();
	}

}
