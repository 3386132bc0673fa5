// Stand-in for the map SDK's MKTransitRoutePlan: bus lines to ride and the walks between them.
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

/**
 * Getter-only holder whose bus rides and routes sit in two separate lists.
 */
public class MKTransitRoutePlan {
	String content = "";
	int distance;
	int time;
	int walkDistance;
	GeoPoint start;
	GeoPoint end;
	ArrayList<MKLine> lines = new ArrayList<MKLine>();
	ArrayList<MKRoute> routes = new ArrayList<MKRoute>();

	public String getContent() {
		return content;
	}

	public int getDistance() {
		return distance;
	}

	public int getTime() {
		return time;
	}

	public GeoPoint getStart() {
		return start;
	}

	public GeoPoint getEnd() {
		return end;
	}

	public int getNumLines() {
		return lines.size();
	}

	public MKLine getLine(int i) {
		return lines.get(i);
	}

	public int getNumRoute() {
		return routes.size();
	}

	public MKRoute getRoute(int i) {
		return routes.get(i);
	}
}
