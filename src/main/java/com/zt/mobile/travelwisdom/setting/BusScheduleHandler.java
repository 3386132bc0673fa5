/*
 * Main-thread handler for the bus schedule query. It dismisses the progress dialog through
 * MyUtils, then passes the response text to the activity's parseBusInfo on SUCCESS, or shows a
 * not-found toast on FAILED.
 */
package com.zt.mobile.travelwisdom.setting;

import android.os.Handler;
import android.os.Message;

import com.zt.mobile.travelwisdom.util.BonConstants;
import com.zt.mobile.travelwisdom.util.MyUtils;

class BusScheduleHandler extends Handler {

	final BusActivity activity;

	BusScheduleHandler(BusActivity busActivity) {
		activity = busActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		MyUtils.dismissProcessDialog();
		// Message codes other than SUCCESS and FAILED only dismiss the dialog.
		switch (msg.what) {
		case BonConstants.SUCCESS:
			activity.parseBusInfo(msg.obj.toString());
			break;
		case BonConstants.FAILED:
			MyUtils.showToast("未找到该班车信息");
			break;
		}
	}

}
