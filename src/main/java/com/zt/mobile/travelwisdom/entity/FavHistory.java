/*
 * Saved route between a start and an end location. It holds type codes for history or favourite
 * and for drive, bus or walk. Each endpoint is flattened into name, address, city and integer
 * coordinates, and rebuilt as a MyLocation on request.
 */
package com.zt.mobile.travelwisdom.entity;

public class FavHistory extends Entity{
	public static final int TYPE_HIS_LINE = 0; // 历史线路
	public static final int TYPE_FAV_LINE = 1; // 收藏线路
	
	public static final int LINETYPE_DRIVE = 0; // 驾车
	public static final int LINETYPE_BUS = 1; // 公交
	public static final int LINETYPE_WALK = 2; // 步行
	
	public String sname = "";
	public String saddress = ""; // 详细地址
	public String scity = "";
	/**
	 * Coordinates default to 0, which getStartLocation and getEndLocation treat as no point.
	 */
	public Integer slat = 0;
	public Integer slng = 0;

	public String ename = "";
	public String eaddress = ""; // 详细地址
	public String ecity = "";
	public Integer elat = 0;
	public Integer elng = 0;
	/**
	 * A new record defaults to a bus line in history.
	 */
	public Integer lineType = LINETYPE_BUS; // 线路类型
	public Integer type = TYPE_HIS_LINE;
	
	public FavHistory() {
	}
	
	/**
	 * Copies both endpoints field by field; null start or end throws NullPointerException.
	 */
	public FavHistory(MyLocation start, MyLocation end, int lineType, int type) {
		this.sname = start.name;
		this.scity = start.city;
		this.saddress = start.address;
		this.slat = start.lat;
		this.slng = start.lng;
		
		this.ename = end.name;
		this.ecity = end.city;
		this.eaddress = end.address;
		this.elat = end.lat;
		this.elng = end.lng;
		
		this.lineType = lineType;
		this.type = type;
	}
	
	/**
	 * Builds a fresh MyLocation. Coordinates are copied only when both are positive, so elat 0 or
	 * a negative value leaves the point at 0,0. The type field keeps its default.
	 */
	public MyLocation getEndLocation() {
		MyLocation end = new MyLocation();
		if ((elat > 0) && (elng > 0)) {
			end.setPoint(elat, elng);
		}
		end.name = ename;
		end.city = ecity;
		end.address = eaddress;
		
		return end;
	}
	
	/**
	 * Copies coordinates even when they are 0, unlike the getter's positive check.
	 */
	public void setEndLoc(MyLocation end) {
		this.ename = end.name;
		this.ecity = end.city;
		this.eaddress = end.address;
		this.elat = end.lat;
		this.elng = end.lng;
	}

	/**
	 * Mirrors getEndLocation: the point is set only when slat and slng are both positive.
	 */
	public MyLocation getStartLocation() {
		MyLocation start = new MyLocation();
		if ((slat > 0) && (slng > 0)) {
			start.setPoint(slat, slng);
		}
		start.name = sname;
		start.city = scity;
		start.address = saddress;
		
		return start;
	}
	
	public void setStartLoc(MyLocation start) {
		this.sname = start.name;
		this.scity = start.city;
		this.saddress = start.address;
		this.slat = start.lat;
		this.slng = start.lng;
	}

}
