/*
 * Serializable taxi position report with time, coordinates, city, speed, direction, status and
 * phone. Distance defaults to -1.
 */
package com.zt.mobile.travelwisdom.entity;

public class TaxiInfo extends Entity{
	
	public String id;
	public String datetime; // 数据时间
	public int lat;
	public int lng;
	public String city;
	public double speed; // 速度
	public String direction; // 方向
	public int status; // 状态
	public String taxiTel;
	public String other1;
	public double distance = -1; // 距离
}
