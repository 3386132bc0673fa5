/*
 * Toggles push notifications from the push list screen. The saved p_push_switcher flag is true
 * when push has been turned off here. A click while the flag is false or unset stores true, shows
 * the off image and stops JPush; a click while it is true stores false, shows the on image and
 * restarts the service if it is stopped.
 */
package com.zt.mobile.travelwisdom.setting;

import android.view.View;

import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.ShareApplication;
import com.zt.mobile.travelwisdom.util.MyUtils;
import com.zt.mobile.travelwisdom.util.PerfHelper;

class PushSwitchClickListener implements View.OnClickListener {

	final PushListActivity activity;

	PushSwitchClickListener(PushListActivity pushListActivity) {
		activity = pushListActivity;
	}

	@Override
	public void onClick(View v) {
		if (!PerfHelper.getBooleanData("p_push_switcher")) {
			PerfHelper.setInfo("p_push_switcher", true);
			activity.pushSwitch.setImageResource(R.drawable.switch_off);
			cn.jpush.android.api.JPushInterface.stopPush(activity.getApplicationContext());
			MyUtils.showToast("消息推送已关闭");
		} else {
			PerfHelper.setInfo("p_push_switcher", false);
			activity.pushSwitch.setImageResource(R.drawable.switch_on);
			// Only a stopped service is re-initialised and resumed. Debug mode follows
			// ShareApplication.debug, and at most the latest 3 notifications are kept, so enabling
			// a service that is already running changes nothing more.
			boolean isPushStopped = cn.jpush.android.api.JPushInterface.isPushStopped(activity.getApplicationContext());
			if (isPushStopped) {
				cn.jpush.android.api.JPushInterface.setDebugMode(ShareApplication.debug);
				cn.jpush.android.api.JPushInterface.init(activity.getApplicationContext());
				cn.jpush.android.api.JPushInterface.resumePush(activity.getApplicationContext());
				cn.jpush.android.api.JPushInterface.setLatestNotificationNumber(activity.getApplicationContext(), 3);
			}
			MyUtils.showToast("消息推送已开启");
		}

	}

}
