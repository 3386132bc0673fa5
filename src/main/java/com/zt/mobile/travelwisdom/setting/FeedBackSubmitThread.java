/*
 * Background thread that posts the feedback text and contact mailbox as form fields. It reports to
 * the activity's handler: SUCCESS for any non-empty response, FAILED for an empty one or an
 * exception.
 */
package com.zt.mobile.travelwisdom.setting;

import com.zt.mobile.travelwisdom.util.BonConstants;
import com.zt.mobile.travelwisdom.util.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class FeedBackSubmitThread extends Thread {

	final FeedBackActivity activity;
	private final String content, mailbox;

	FeedBackSubmitThread(FeedBackActivity feedBackActivity, String content, String mailbox) {
		activity = feedBackActivity;
		this.content = content;
		this.mailbox = mailbox;
	}

	@Override
	public void run() {
		// The pairs are built before the try, so only the request and the reply check are guarded.
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("content", content));
		pairs.add(new BasicNameValuePair("mailbox", mailbox));
		try {
			String result = HttpHelper.sendPost("http://www.travel-service.example:9001/ynzhcx/serviceController/saveFeedback", pairs);
			// The response body is not inspected; any non-empty text counts as success.
			if (!"".equals(result)) {
				activity.handler.sendEmptyMessage(BonConstants.SUCCESS);
			} else {
				activity.handler.sendEmptyMessage(BonConstants.FAILED);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// An exception is logged and still reported as FAILED, so the handler always dismisses
			// the progress dialog.
			activity.handler.sendEmptyMessage(BonConstants.FAILED);
		}
	}

}
