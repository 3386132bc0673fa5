// Stand-in for the push SDK's API class: keeps the stopped/started state, delivers nothing.
package cn.jpush.android.api;

import android.content.Context;

public class d {
	public static final String f = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String g = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String B = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
	public static final String t = "cn.jpush.android.EXTRA";
	public static final String u = "cn.jpush.android.EXTRA_STATE";

	private static boolean stopped = true;

	public static void a(boolean debug) {
	}

	public static void a(Context context) {
		stopped = false;
	}

	public static void a(Context context, int level) {
	}

	public static void b(Context context) {
		stopped = false;
	}

	public static void c(Context context) {
		stopped = true;
	}

	public static boolean d(Context context) {
		return stopped;
	}
}
