/*
 * Static helpers for map screens: two mirrored coordinate transforms that return GeoPoints in
 * integer millionths of a degree, a view-to-bitmap capture, formatters that turn metres and
 * seconds into Chinese text, a fare estimate and an email check. The only shared state is the
 * constant angle factor.
 */
package com.zt.mobile.travelwisdom.util;

import android.graphics.Bitmap;
import android.view.View;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BMapUtil {
	/**
	 * Pi scaled by 3000/180; both transforms multiply a coordinate by it inside sin and cos.
	 */
	private static double xPi = 3.14159265358979324 * 3000.0 / 180.0;
	
	/**
	 * Removes the fixed offsets before perturbing radius and angle, the reverse order of
	 * Convert_GCJ02_To_BD09; the int cast drops anything below one microdegree.
	 */
	public static GeoPoint Convert_BD09_To_GCJ02(double bd_lat, double bd_lon) {
		double x = bd_lon - 0.0065, y = bd_lat - 0.006;
		double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * xPi);
		double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * xPi);
		double tempLon = z * Math.cos(theta);
		double tempLat = z * Math.sin(theta);
		return new GeoPoint((int) (tempLat*1e6), (int) (tempLon*1e6));
	}

	public static GeoPoint Convert_GCJ02_To_BD09(double lat, double lon) {
		double z = Math.sqrt(lon * lon + lat * lat) + 0.00002 * Math.sin(lat * xPi);
		double theta = Math.atan2(lat, lon) + 0.000003 * Math.cos(lon * xPi);
		double tempLon = z * Math.cos(theta) + 0.0065;
		double tempLat = z * Math.sin(theta) + 0.006;
		return new GeoPoint((int) (tempLat*1e6), (int) (tempLon*1e6));
	}
	
	/**
	 * UNSPECIFIED measure specs let the view take its own wanted size, so a view that was never
	 * laid out can still be captured.
	 */
	public static Bitmap getBitmapFromView(View view) {
        view.destroyDrawingCache();
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = view.getDrawingCache(true);
        return bitmap;
    }
	
	/**
	 * 3000 formats to "3", parses back as 3.0 and prints 3.0公里, while 2340 gives 2.3公里. Exactly
	 * 1000 stays 1000米, and zero or negative returns an empty string.
	 */
	public static String getDistance(int dis) {
		String str = "";
		if (dis > 1000) {
			DecimalFormat df = new DecimalFormat(".#");
			double d = Double.parseDouble(df.format(dis*1.0/1000));
			str = d + "公里";
		}else if (dis > 0) {
			str = dis + "米";
		}
		return str;
	}
	
	public static String getDistance(double dis) {
		String str = "";
		if (dis > 1000) {
			DecimalFormat df = new DecimalFormat(".#");
			double d = Double.parseDouble(df.format(dis / 1000));
			str = d + "公里";
		} else if (dis > 10) {
			str = (int) dis + "米";
		} else if (dis > -1) {
			str = "10米内";
		}
		return str;
	}
	
	@Deprecated
	public static int getTaxi(int dis){
		// Base 8, plus 2 per full 1000 m past 3000, plus 1 or 2 for the rest: 4200 gives 8+2+1 =
		// 11, and 5000 gives 8+4+1 = 13.
		int ret = 8;
		if(dis>3000){
			ret+=(dis-3000)/1000*2+(((dis-3000)%1000)/500+1);
		}
		return ret;
	}
	
	public static String getTime(int time) {
		String str = "";
		// One minute is always added: 3725 s gives 1小时3分钟, 120 s gives 3分钟, and exactly 3600 s
		// takes the minutes branch as 61分钟.
		if (time > 3600) {
			int m = (time % 3600) / 60;
			str = time/3600 + "小时" + (m==0?1:m+1) + "分钟";
		}else {
			
			str = (time/60 + 1) + "分钟";
		}
		return str;
	}
	
	public static String getTimeHour(int time) {
		String str = "";
		if (time > 3600) {
			DecimalFormat df = new DecimalFormat(".#");
			// 5400 s gives 1.5小时.
			double d = Double.parseDouble(df.format(time*1.0/3600));
			str = d + "小时" ;
		}else {
			int m = (time/60 + 1) ;
			str =  m + "分钟";
		}
		return str;
	}
	
	public static boolean getEmail(String email){
		String regex = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(email);
		// find() accepts a match anywhere in the text, so extra characters around an address do
		// not make it fail.
		if (m.find()) {
			return true;
		}else {
			return false;
		}
	}
}
