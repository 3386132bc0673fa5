// Stand-in for the map SDK's MKLine: the ride on one bus line within a transit plan.
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

public class MKLine {
	static final int LINE_TYPE_BUS = 0;
	String title;
	String tip;
	int type;
	int distance;
	int time;
	int totalPrice;
	MKPoiInfo getOn;
	MKPoiInfo getOff;
	ArrayList<GeoPoint> points = new ArrayList<GeoPoint>();

	public String getTitle() {
		return title;
	}

	public String getTip() {
		return tip;
	}

	public int getType() {
		return type;
	}

	public int getTotalPrice() {
		return totalPrice;
	}

	public MKPoiInfo getGetOnStop() {
		return getOn;
	}

	public MKPoiInfo getGetOffStop() {
		return getOff;
	}

	public ArrayList<GeoPoint> getPoints() {
		return points;
	}
}
