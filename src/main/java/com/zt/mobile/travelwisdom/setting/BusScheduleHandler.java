package com.zt.mobile.travelwisdom.setting;

import android.os.Handler;
import android.os.Message;

import com.zt.mobile.travelwisdom.util.MyUtils;

class BusScheduleHandler extends Handler {

	final BusActivity activity;

	BusScheduleHandler(BusActivity busActivity) {
		activity = busActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		MyUtils.dismissProcessDialog();
		switch (msg.what) {
		case 301:
			activity.parseBusInfo(msg.obj.toString());
			break;
		case 300:
			MyUtils.showToast("未找到该班车信息");
			break;
		}
	}

}
