/*
 * Mutable holder for one bus line or transit result: name, uid, its POI, route and plan, plus
 * display strings. The string fields start empty rather than null, while poi, busRoute and plan
 * start null.
 */
package com.zt.mobile.travelwisdom.entity;

import com.baidu.mapapi.search.MKPoiInfo;
import com.baidu.mapapi.search.MKRoute;
import com.baidu.mapapi.search.MKTransitRoutePlan;

public class BusLineItem {
	public String name = "";
	public String uid = "";
	public MKPoiInfo poi;
	public MKRoute busRoute;
	public String distance = "";
	public String timeRange = "";
	public String time = "";
	public String direction = "";
	public String content = "";
	public int index;
	public MKTransitRoutePlan plan;
}
