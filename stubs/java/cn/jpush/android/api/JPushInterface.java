// Stand-in for the push SDK's API class: keeps the stopped/started state, delivers nothing.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
	public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";

	private static boolean stopped = true;

	public static void setDebugMode(boolean debug) {
	}

	public static void init(Context context) {
		stopped = false;
	}

	/**
	 * Ignores maxNum in this stub, unlike JPush, which caps how many of its notifications stay
	 * shown.
	 */
	public static void setLatestNotificationNumber(Context context, int maxNum) {
	}

	public static void resumePush(Context context) {
		stopped = false;
	}

	public static void stopPush(Context context) {
		stopped = true;
	}

	public static boolean isPushStopped(Context context) {
		return stopped;
	}
}
