/*
 * Main-thread result handler for feedback submission: it dismisses the progress dialog, then on
 * SUCCESS shows a success toast and finishes the activity, or on FAILED shows a failure toast and
 * keeps the form open.
 */
package com.zt.mobile.travelwisdom.setting;

import android.os.Handler;
import android.os.Message;

import com.zt.mobile.travelwisdom.util.BonConstants;
import com.zt.mobile.travelwisdom.util.MyUtils;

class FeedBackHandler extends Handler {

	final FeedBackActivity activity;

	FeedBackHandler(FeedBackActivity feedBackActivity) {
		activity = feedBackActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		MyUtils.dismissProcessDialog();
		switch (msg.what) {
		case BonConstants.SUCCESS:
			MyUtils.showToast("反馈成功");
			activity.finish();
			break;
		case BonConstants.FAILED:
			MyUtils.showToast("数据提交失败！");
			break;
		}
	}

}
