/*
 * Static helpers for the weather screen: they map condition codes to icons, test the hour for
 * daytime, build the default city list, and pick a city from stored location text.
 */
package com.zt.mobile.travelwisdom.dialog;

import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.entity.WeatherInfo;
import com.zt.mobile.travelwisdom.util.PerfHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class WeatherUtils {
	
	// 根据天气编号取图标，部分编号区分白天和夜间
	public static int iconForCode(String aCode, boolean aDaytime) {
		// Integer.parseInt throws NumberFormatException for null, empty or non-numeric codes.
		int code = Integer.parseInt(aCode);
	    // Only codes 0, 1, 3 and 13 have night variants; every other code ignores aDaytime.
	    switch (code) {
	        case 0:
	            return aDaytime ? R.drawable.heweather_0 : R.drawable.heweather_0_n;
	        case 1:
	            return aDaytime ? R.drawable.heweather_1 : R.drawable.heweather_1_n;
	        case 2:
	            return R.drawable.heweather_2;
	        case 3:
	            return aDaytime ? R.drawable.heweather_3 : R.drawable.heweather_3_n;
	        case 4:
	            return R.drawable.heweather_4;
	        case 5:
	            return R.drawable.heweather_5;
	        case 6:
	            return R.drawable.heweather_6;
	        case 7:
	            return R.drawable.heweather_7;
	        case 8:
	            return R.drawable.heweather_8;
	        case 9:
	            return R.drawable.heweather_9;

	        case 10:
	            return R.drawable.heweather_10;
	        case 11:
	            return R.drawable.heweather_11;
	        case 12:
	            return R.drawable.heweather_12;
	        case 13:
	            return aDaytime ? R.drawable.heweather_13 : R.drawable.heweather_13_n;
	        case 14:
	            return R.drawable.heweather_14;
	        case 15:
	            return R.drawable.heweather_15;
	            
	        case 16:
	            return R.drawable.heweather_16;
	        case 17:
	            return R.drawable.heweather_17;
	        case 18:
	            return R.drawable.heweather_18;
	        case 19:
	            return R.drawable.heweather_19;
	        case 20:
	            return R.drawable.heweather_20;
	        case 21:
	            return R.drawable.heweather_21;
	        case 22:
	            return R.drawable.heweather_22;
	        case 23:
	            return R.drawable.heweather_23;
	        case 24:
	            return R.drawable.heweather_24;
	            
	        case 25:
	            return R.drawable.heweather_25;
	        case 26:
	            return R.drawable.heweather_26;
	        case 27:
	            return R.drawable.heweather_27;
	        case 28:
	            return R.drawable.heweather_28;
	        case 29:
	            return R.drawable.heweather_29;
	        case 30:
	            return R.drawable.heweather_30;
	        case 31:
	            return R.drawable.heweather_31;
	        case 32:
	            return 2130837866;
		}

	    // Any code outside 0 to 32, including negatives, falls back to the na icon.
	    return R.drawable.heweather_na;
	}
	
	/**
	 * True for hours 6 through 19 in the default time zone. For example, 19:59 is daytime and
	 * 20:00 is not; the locale does not change the zone.
	 */
	public static boolean isDaytime() {
		//判断是否在白天（6点至20点）
		
		Calendar calendar = Calendar.getInstance(Locale.CHINA);
		calendar.setTimeInMillis(System.currentTimeMillis());
	    
	    int hour = calendar.get(Calendar.HOUR_OF_DAY);
	    
	    return (hour >= 6 && hour < 20);
	}
	
	/**
	 * Builds a new mutable list of 16 entries on every call. The first entry repeats the fallback
	 * that findCityInfo uses.
	 */
	public static List defaultCities() {
		List cities = new ArrayList();
		
		cities.add(new WeatherInfo("104", "昆明", "昆明"));
		cities.add(new WeatherInfo("249", "曲靖", "曲靖"));
		cities.add(new WeatherInfo("106", "玉溪", "玉溪"));
		cities.add(new WeatherInfo("112", "保山", "保山"));
		cities.add(new WeatherInfo("336", "昭通", "昭通"));
		cities.add(new WeatherInfo("114", "丽江", "丽江"));
		cities.add(new WeatherInfo("108", "普洱", "普洱"));
		cities.add(new WeatherInfo("110", "临沧", "临沧"));
		cities.add(new WeatherInfo("105", "楚雄", "楚雄"));
		cities.add(new WeatherInfo("111", "大理", "大理"));
		cities.add(new WeatherInfo("107", "红河", "红河"));
		cities.add(new WeatherInfo("177", "文山", "文山"));
		cities.add(new WeatherInfo("109", "西双版纳", "景洪"));
		cities.add(new WeatherInfo("116", "德宏", "德宏"));
		cities.add(new WeatherInfo("113", "怒江", "怒江"));
		cities.add(new WeatherInfo("115", "迪庆", "香格里拉"));

		return cities;
	}
	
	/**
	 * Picks a city in two steps. Stored address text without 云南 returns the 昆明 fallback. Otherwise
	 * the stored city is cut to two characters and matched against names.
	 */
	public static WeatherInfo findCityInfo(List cities) {
		
		String myCity = PerfHelper.getStringData("loc_addr", "");
		// The fallback is a new object, not the matching entry of cities.
		WeatherInfo weatherInfo = new WeatherInfo("104", "昆明", "昆明");
		
		if ((myCity.indexOf("云南") == -1)) {
			return weatherInfo;
		}
		
		myCity = PerfHelper.getStringData("loc_city", "");
		if (myCity.length() == 0) {
			// An empty stored city also yields the fallback.
			return weatherInfo;
		}
		
		// Longer names keep their first two characters, so "昆明市" becomes "昆明". That prefix is
		// matched with contains against each name.
		if (myCity.length() > 2) {
			myCity = myCity.substring(0, 2);
		}

		// The first entry in list order whose name contains the prefix wins. If none match, the
		// fallback is returned.
		for (Iterator iterator = cities.iterator(); iterator.hasNext();) {
			WeatherInfo wi = (WeatherInfo)iterator.next();
			if(wi.name.contains(myCity)) {
				return wi;
			}
		}
		
		return weatherInfo;
	}

}
