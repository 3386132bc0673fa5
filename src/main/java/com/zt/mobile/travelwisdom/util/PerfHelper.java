/*
 * Static accessors for one private SharedPreferences file, plus public constants naming the keys
 * the app stores. Every accessor except the no-argument getPerferences checks helper first. On the
 * first call it creates helper and opens prefs through ShareApplication.instance, so that object
 * must exist before any call. Reads fall back to false, 0 or "" unless a default is passed, and
 * each write or remove is committed synchronously with its success flag ignored.
 */
package com.zt.mobile.travelwisdom.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zt.mobile.travelwisdom.ShareApplication;

public class PerfHelper {
	
	public static final String P_PUSH_SWITCHER = "p_push_switcher";
	public static final String P_PHONE_W = "p_phonew_setting";
	public static final String P_PHONE_H = "p_phoneh_setting";
	public static final String P_SHAKE_SWITCHER = "p_shake_switcher";
	public static final String P_VER_NEW = "p_ver_new";
	public static final String P_VER_URL = "p_ver_url";
	public static final String P_LOC_PROV = "loc_province";
	/**
	 * City name that NetWorkManage URL-encodes into the accessarea header.
	 */
	public static final String P_LOC_CITY = "loc_city";
	public static final String P_LOC_ADDR = "loc_addr";
	public static final String P_LOC_LAT = "loc_lat";
	public static final String P_LOC_LNG = "loc_lng";
	public static final String P_IS_SHOW_HELP = "p_first_show_help";
	public static final String P_GG_ID = "p_gg_id";
	public static final String P_APP_INIT="p_app_init";
	public static final String P_KY_DAYS = "p_ky_days";
	
	/**
	 * Store name passed to getSharedPreferences; changing it points every accessor at a different,
	 * initially empty file.
	 */
	private static final String P_NAME = "Travelwisdom";
	/**
	 * Serves only as a marker that prefs has been opened; the instance holds no data of its own.
	 */
	private static PerfHelper helper;
	private static SharedPreferences prefs;

	private PerfHelper() {
	}

	public static boolean getBooleanData(String key) {
		if (helper == null) {
			helper = new PerfHelper();
			prefs = ShareApplication.instance.getSharedPreferences(P_NAME, Context.MODE_PRIVATE);
		}
		return prefs.getBoolean(key, false);
	}

	public static boolean getBooleanData(String key, boolean defValue) {
		if (helper == null) {
			helper = new PerfHelper();
			prefs = ShareApplication.instance.getSharedPreferences(P_NAME, Context.MODE_PRIVATE);
		}
		return prefs.getBoolean(key, defValue);
	}

	public static int getIntData(String key) {
		if (helper == null) {
			helper = new PerfHelper();
			prefs = ShareApplication.instance.getSharedPreferences(P_NAME, Context.MODE_PRIVATE);
		}
		return prefs.getInt(key, 0);
	}

	public static int getIntData(String key, int defValue) {
		if (helper == null) {
			helper = new PerfHelper();
			prefs = ShareApplication.instance.getSharedPreferences(P_NAME, Context.MODE_PRIVATE);
		}
		return prefs.getInt(key, defValue);
	}

	public static long getLongData(String key) {
		if (helper == null) {
			helper = new PerfHelper();
			prefs = ShareApplication.instance.getSharedPreferences(P_NAME, Context.MODE_PRIVATE);
		}
		return prefs.getLong(key, 0);
	}

	public static long getLongData(String key, long defValue) {
		if (helper == null) {
			helper = new PerfHelper();
			prefs = ShareApplication.instance.getSharedPreferences(P_NAME, Context.MODE_PRIVATE);
		}
		return prefs.getLong(key, defValue);
	}

	/**
	 * Returns null until some other accessor has run the lazy setup, since this overload never
	 * performs it.
	 */
	public static PerfHelper getPerferences() {
		return helper;
	}
	
	/**
	 * The context argument is not used; prefs always comes from ShareApplication.instance.
	 */
	public static PerfHelper getPerferences(Context context) {
		if (helper == null) {
			helper = new PerfHelper();
			prefs = ShareApplication.instance.getSharedPreferences(P_NAME, Context.MODE_PRIVATE);
		}
		return helper;
	}

	public static String getStringData(String key) {
		if (helper == null) {
			helper = new PerfHelper();
			prefs = ShareApplication.instance.getSharedPreferences(P_NAME, Context.MODE_PRIVATE);
		}
		// A missing key yields "", which is what NetWorkManage puts into headers for device data
		// never stored.
		return prefs.getString(key, "");
	}
	
	/**
	 * ty is returned when key is absent.
	 */
	public static String getStringData(String key,String ty) {
		if (helper == null) {
			helper = new PerfHelper();
			prefs = ShareApplication.instance.getSharedPreferences(P_NAME, Context.MODE_PRIVATE);
		}
		return prefs.getString(key, ty);
	}

	public static void remove(String key) {
		if (helper == null) {
			helper = new PerfHelper();
			prefs = ShareApplication.instance.getSharedPreferences(P_NAME, Context.MODE_PRIVATE);
		}
		// commit writes on the calling thread before returning; removing a key that is not present
		// leaves the file unchanged.
		prefs.edit().remove(key).commit();
	}

	public static void setInfo(String key, int value) {
		if (helper == null) {
			helper = new PerfHelper();
			prefs = ShareApplication.instance.getSharedPreferences(P_NAME, Context.MODE_PRIVATE);
		}
		// SharedPreferences keeps the type of each value, so reading this key later with
		// getStringData or getBooleanData throws ClassCastException.
		prefs.edit().putInt(key, value).commit();
	}

	public static void setInfo(String key, long value) {
		if (helper == null) {
			helper = new PerfHelper();
			prefs = ShareApplication.instance.getSharedPreferences(P_NAME, Context.MODE_PRIVATE);
		}
		prefs.edit().putLong(key, value).commit();
	}

	public static void setInfo(String key, String value) {
		if (helper == null) {
			helper = new PerfHelper();
			prefs = ShareApplication.instance.getSharedPreferences(P_NAME, Context.MODE_PRIVATE);
		}
		prefs.edit().putString(key, value).commit();
	}

	public static void setInfo(String key, boolean value) {
		if (helper == null) {
			helper = new PerfHelper();
			prefs = ShareApplication.instance.getSharedPreferences(P_NAME, Context.MODE_PRIVATE);
		}
		prefs.edit().putBoolean(key, value).commit();
	}

}
