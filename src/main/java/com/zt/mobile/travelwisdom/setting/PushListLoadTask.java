/*
 * Loads one page of push messages for PushListActivity in an AsyncTask. The background step does
 * nothing if the activity's loading flag is set; otherwise it sets the flag, posts pageNo and
 * limit, and stores the parsed list in dataList. The UI step clears the flag and maps the outcome
 * to UPDATE, NO_DATA or ERROR on the activity's handler.
 */
package com.zt.mobile.travelwisdom.setting;

import android.os.AsyncTask;
import android.os.Message;

import com.zt.mobile.travelwisdom.entity.Proclamation;
import com.zt.mobile.travelwisdom.util.BonConstants;
import com.zt.mobile.travelwisdom.util.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class PushListLoadTask extends AsyncTask<Void, String, String> {

	final PushListActivity activity;

	PushListLoadTask(PushListActivity pushListActivity) {
		activity = pushListActivity;
	}

	protected String fetchPushList(Void[] params) {
		// Empty means success; any other value is a marker or exception text.
		String errorInfo = "";
		// Guards against overlapping page loads; handleResult sends nothing for the isLoading
		// marker.
		if (activity.loading) {
			return "isLoading";
		}
		// Checked before the flag is set, so a cancelled task leaves loading untouched; AsyncTask
		// then calls onCancelled rather than onPostExecute.
		if (isCancelled()) {
			return "isCancelled";
		}
		try {
			activity.loading = true;
			// Reset before the request; on success it holds the page that parsePushes returned.
			activity.dataList = new ArrayList<Proclamation>();
			List<NameValuePair> pairs = new ArrayList<NameValuePair>();
			pairs.add(new BasicNameValuePair("pageNo", activity.page + ""));
			pairs.add(new BasicNameValuePair("limit", activity.pageSize + ""));
			String str = HttpHelper.sendPost("http://www.travel-service.example:9001/ynzhcx/serviceController/queryPagePush", pairs);
			activity.dataList = activity.parsePushes(str);
		} catch (Exception e) {
			if (e != null) {
				errorInfo = e.toString();
			}
		}
		return errorInfo;
	}

	protected void handleResult(String result) {
		activity.loading = false;
		// No error plus a non-empty page gives UPDATE, and an empty page gives NO_DATA; both end
		// the refresh with false.
		if ("".equals(result)) {
			if (activity.dataList != null && activity.dataList.size() > 0) {
				activity.handler.sendEmptyMessage(BonConstants.UPDATE);
				activity.finishRefresh(false);
			} else {
				activity.handler.sendEmptyMessage(BonConstants.NO_DATA);
				activity.finishRefresh(false);
			}
		} else if ("isLoading".equals(result)) {

		} else {
			// The exception text travels in msg.obj with ERROR, and the refresh ends with true.
			Message msg = new Message();
			msg.what = BonConstants.ERROR;
			msg.obj = result;
			activity.handler.sendMessage(msg);
			activity.finishRefresh(true);
		}
		// Invokes AsyncTask's base onPostExecute directly, which avoids recursing into the
		// override below.
		super.onPostExecute(result);
	}

	@Override
	protected String doInBackground(Void... params) {
		return fetchPushList(params);
	}

	@Override
	protected void onCancelled() {
		// On cancel only the flag and the refresh state are reset; the handler gets no message.
		activity.loading = false;
		activity.finishRefresh(true);
	}

	@Override
	protected void onPostExecute(String result) {
		handleResult(result);
	}

}
