/*
 * On boot or network change, restarts AlarmService as a foreground service when any alarm row has
 * isrunning 1. It also initializes push messaging, keeping at most 3 latest notifications, unless
 * the stored push switch is set.
 */
package com.zt.mobile.travelwisdom.cscx_gjalarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zt.mobile.travelwisdom.ShareApplication;
import com.zt.mobile.travelwisdom.util.DBHelper;
import com.zt.mobile.travelwisdom.util.PerfHelper;

public class AlarmReceiver extends BroadcastReceiver {
	public void onReceive(Context context, Intent intent) {
		String ACTION = intent.getAction();
		if (("android.intent.action.BOOT_COMPLETED".equals(ACTION))
				|| ("android.net.conn.CONNECTIVITY_CHANGE".equals(ACTION))) {
			if (DBHelper.getDBHelper().counts("alarm", "isrunning=1") > 0L) {
				Intent itz = new Intent();
				itz.setClass(context, AlarmService.class);
				// startForegroundService pairs with the startForeground call in
				// AlarmService.onCreate.
				context.startForegroundService(itz);
			}
			if (!PerfHelper.getBooleanData("p_push_switcher")) {
				cn.jpush.android.api.JPushInterface.setDebugMode(ShareApplication.debug);
				cn.jpush.android.api.JPushInterface.init(context);
				cn.jpush.android.api.JPushInterface.setLatestNotificationNumber(context, 3);
			}
		}
	}
}
