/*
 * Serializable place with name, address, city, integer microdegree coordinates and a source type.
 * It converts to and from map points and compares places by rules in isEquals.
 */
package com.zt.mobile.travelwisdom.entity;

import com.baidu.mapapi.search.MKPoiInfo;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MyLocation extends Entity{
	public static final int TYPE_SEARCH = 0; // 搜索后选择
	public static final int TYPE_HISTORY = 1; // 历史记录
	public static final int TYPE_LOCATION = 2; // 当前位置
	public static final int TYPE_MAP_POINT = 3; // 地图上的点
	public static final int TYPE_POI_SEARCH = 4; // 模糊查询
	public static final int TYPE_BUS_LINE = 5; // 公交线路
	public static final int TYPE_BUS_STOP = 6; // 公交站点
	
	
	public String name = "";
	public String address = ""; // 详细地址
	public String city = "";
	/**
	 * Coordinates are in millionths of a degree, as the E6 getters give them; 0 means no point.
	 */
	public Integer lat = 0;
	public Integer lng = 0;
	public Integer type = TYPE_SEARCH;
	
	
	public MyLocation() {
	}

	public MyLocation(int lat1, int lng1) {
		lat = lat1;
		lng = lng1;
	}
	
	/**
	 * Takes coordinates only when the result has a point; otherwise lat and lng stay 0.
	 */
	public MyLocation(MKPoiInfo poi) {
		name = poi.name;
		address = poi.address;
		city = poi.city;
		if (poi.pt != null) {
			lat = poi.pt.getLatitudeE6();
			lng = poi.pt.getLongitudeE6();
		}
		type = TYPE_SEARCH;
	}
	
	/**
	 * Unboxes lat and lng, so a null field throws NullPointerException.
	 */
	public GeoPoint getPoint() {
		return new GeoPoint(lat, lng);
	}
	
	/**
	 * Both values must be positive, so any point with a negative latitude or longitude counts as
	 * having none.
	 */
	public boolean hasPoint() {
		return ((lat > 0) && (lng > 0));
	}
	
	/**
	 * Two "我的位置" entries always match. Two "地图上的点" entries match only when both have points with
	 * equal coordinates. Any other pair matches by name alone.
	 */
	public boolean isEquals(MyLocation otherLoc) {
		if (otherLoc == null)
			return false;
		
		if ("我的位置".equals(name) && "我的位置".equals(otherLoc.name))
			return true;
		
		if ("地图上的点".equals(name) && "地图上的点".equals(otherLoc.name))
		{
			if (hasPoint() && otherLoc.hasPoint()) {
				// Integer.equals compares values, not boxed identity.
				if (lat.equals(otherLoc.lat) && lng.equals(otherLoc.lng)) {
					return true;
				}
			}
			return false;
		}
		
		if (this.name.equals(otherLoc.name))
			return true;
	
		return false;
	}
	
	public void setPoint(int lat1, int lng1) {
		lat = lat1;
		lng = lng1;
	}
	
	public void setPoint(GeoPoint pt) {
		lat = pt.getLatitudeE6();
		lng = pt.getLongitudeE6();
	}
}
