// Stand-in for the map SDK's MKRoute: a driving, walking or bus-line route made of steps.
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

/**
 * Getter-only holder; index starts at -1 and tip empty until package code sets them.
 */
public class MKRoute {
	static final int ROUTE_TYPE_DRIVING = 1;
	static final int ROUTE_TYPE_WALKING = 2;
	static final int ROUTE_TYPE_BUS_LINE = 3;
	int routeType;
	int distance;
	int time;
	int index = -1;
	String tip = "";
	GeoPoint start;
	ArrayList<MKStep> steps = new ArrayList<MKStep>();
	ArrayList<ArrayList<GeoPoint>> points = new ArrayList<ArrayList<GeoPoint>>();

	public int getRouteType() {
		return routeType;
	}

	public int getDistance() {
		return distance;
	}

	public int getTime() {
		return time;
	}

	public int getIndex() {
		return index;
	}

	public String getTip() {
		return tip;
	}

	public GeoPoint getStart() {
		return start;
	}

	public int getNumSteps() {
		return steps.size();
	}

	public MKStep getStep(int i) {
		return steps.get(i);
	}

	public ArrayList<ArrayList<GeoPoint>> getArrayPoints() {
		return points;
	}
}
