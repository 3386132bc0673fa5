// Stand-in for the map SDK's MKBusLineResult: a bus line with its stops in order.
package com.baidu.mapapi.search;

public class MKBusLineResult {
	String busName;
	String startTime;
	String endTime;
	MKRoute route = new MKRoute();

	public String getBusName() {
		return busName;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public MKRoute getBusRoute() {
		return route;
	}

	public MKStep getStation(int i) {
		return route.getStep(i);
	}
}
