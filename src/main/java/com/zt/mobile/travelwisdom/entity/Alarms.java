/*
 * Serializable alarm record. getDBValues turns its fields into ContentValues for one database row.
 */
package com.zt.mobile.travelwisdom.entity;

import android.content.ContentValues;

public class Alarms  extends Entity {
	
	public String aid;
	public String station_name;
	public Integer distance;
	/**
	 * zd_flag and isRunning both start at 1 in a new instance.
	 */
	public Integer zd_flag = 1;
	public String bell;
	public String bell_dir;
	public String lat;
	public String lng;
	public String other1;
	public String other2;
	public String other3;
	
	public Integer isRunning = 1;
	
	/**
	 * Writes eight columns. aid and other1 to other3 are not written, and isRunning goes to the
	 * lower-case column isrunning.
	 */
	public ContentValues getDBValues() {
		
		ContentValues values = new ContentValues();
		
		values.put("station_name", station_name);
		values.put("distance",     distance);
		values.put("zd_flag",      zd_flag);
		values.put("bell",         bell);
		values.put("bell_dir",     bell_dir);
		values.put("lat",          lat);
		values.put("lng",          lng);
		values.put("isrunning",    isRunning);
		
		return values;
	}
	
}
