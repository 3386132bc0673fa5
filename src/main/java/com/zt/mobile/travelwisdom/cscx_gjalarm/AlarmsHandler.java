/*
 * Main-thread receiver for AlarmLoadThread's result codes. On 200 the list is rebuilt. On 202 it
 * is rebuilt and loadingView is shown. On 201 loadingView is shown only when no rows are on
 * screen; otherwise a network-error toast appears.
 */
package com.zt.mobile.travelwisdom.cscx_gjalarm;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.util.MyUtils;

class AlarmsHandler extends Handler {
	final AlarmsListActivity activity;

	AlarmsHandler(AlarmsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 200:
			activity.setupAdapter();
			break;

		case 201:
			if (activity.adapter == null || activity.adapter.alarms == null || activity.adapter.alarms.size() == 0)
				activity.loadingView.setVisibility(View.VISIBLE);
			else
				MyUtils.showToast(R.string.toast_networkerror);
			break;

		case 202:
			activity.setupAdapter();
			activity.loadingView.setVisibility(View.VISIBLE);
			break;
		}
	}
}
