/*
 * Serializable point of interest with descriptive text fields, integer microdegree coordinates, a
 * distance and a source type. It can be filled from a search result or a tapped map point.
 */
package com.zt.mobile.travelwisdom.entity;

import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.search.MKPoiInfo;
import com.zt.mobile.travelwisdom.common.PoiJsonParser;

public class MyPoiInfo  extends Entity {

	public String id = "";
	public String fullname = "";
	public String shortname = "";
	public String address = "";
	public String briefintro = ""; // 简要介绍
	public String advisorytel = ""; // 咨询电话
	public String complainttel = ""; // 投诉电话
	public String businesshours = ""; // 营业时间
	public String imagepath = "";
	public String city = "";
	public String county = "";
	public String citycode = "";
	public String rank = ""; // 星级、评分
	public String credit = ""; // 信誉度
	public String contacter = "";
	public String contactnumber = "";
	public String islodging = "";
	public String iscatering = "";
	public String gasstation = "";
	public String gasstationbrand = ""; // 油品
	public String berths = "";
	public String brand = ""; // 品牌
	public int lat;
	public int lng;
	/**
	 * -1 marks a distance not yet computed.
	 */
	public double distance = -1; // 距离
	public int ePoiType;
	public boolean hasCaterDetails;
	public String province = "";
	public String postCode = "";

	public String other1 = "";
	public String other2 = "";
	public String other3 = "";

	public int offset;

	public MyPoiInfo() {
	}

	public MyPoiInfo(MKPoiInfo poi) {
		id = poi.uid;
		fullname = poi.name;
		shortname = poi.name;
		address = poi.address;
		city = poi.city;
		advisorytel = poi.phoneNum;
		postCode = poi.postCode;
		ePoiType = poi.ePoiType;
		// Coordinates are copied only when PoiJsonParser.isValidPoi accepts the result; otherwise
		// lat and lng stay 0.
		if (PoiJsonParser.isValidPoi(poi)) {
			lat = poi.pt.getLatitudeE6();
			lng = poi.pt.getLongitudeE6();
		}
		hasCaterDetails = poi.hasCaterDetails;
	}
	
	/**
	 * Overwrites only names, type, coordinates and hasCaterDetails on this object and returns it.
	 * All other fields keep their earlier values, and ePoiType is forced to 0.
	 */
	public MyPoiInfo getPoi(MapPoi poi) {
		fullname = poi.strText;
		shortname = poi.strText;		
		ePoiType = 0;
		
		lat = poi.geoPt.getLatitudeE6();
		lng = poi.geoPt.getLongitudeE6();

		hasCaterDetails = false;

		return this;
	}
}
