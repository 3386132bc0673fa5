/*
 * Wrappers over android.util.Log that print only while ShareApplication.debug is true; when the
 * flag is false every method is a no-op.
 */
package com.zt.mobile.travelwisdom.util;

import android.util.Log;

import com.zt.mobile.travelwisdom.ShareApplication;

/**
 * 用于控制Log打印
 */
public class LogUtil {

	/**
	 * Tag used by every overload that takes no tag argument, so all such output can be filtered
	 * under one name.
	 */
	private static final String TAG = "TravelWisdom";

	public static void d(String msg) {
		if (ShareApplication.debug)
			Log.d(TAG, msg);
	}

	public static void d(String tag, String msg) {
		if (ShareApplication.debug)
			Log.d(tag, msg);
	}

	public static void e(String msg) {
		if (ShareApplication.debug)
			Log.e(TAG, msg);
	}

	/**
	 * The exception is handed to Log.e as well, so its stack trace is printed under the message.
	 */
	public static void e(String msg, Exception ex) {
		if (ShareApplication.debug)
			Log.e(TAG, msg, ex);
	}

	public static void e(String tag, String msg) {
		if (ShareApplication.debug)
			Log.e(tag, msg);
	}

	public static void e(String tag, String msg, Exception ex) {
		if (ShareApplication.debug)
			Log.e(tag, msg, ex);
	}

	public static void i(String msg) {
		if (ShareApplication.debug)
			Log.i(TAG, msg);
	}

	public static void i(String tag, String msg) {
		if (ShareApplication.debug)
			Log.i(tag, msg);
	}

	public static void v(String msg) {
		if (ShareApplication.debug)
			Log.v(TAG, msg);
	}

	public static void v(String tag, String msg) {
		if (ShareApplication.debug)
			Log.v(tag, msg);
	}

	public static void w(String msg) {
		if (ShareApplication.debug)
			Log.w(TAG, msg);
	}

	public static void w(String tag, String msg) {
		if (ShareApplication.debug)
			Log.w(tag, msg);
	}
}
