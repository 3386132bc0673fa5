// Stand-in for the map SDK's MKDrivingRouteResult: the driving plans from start to end.
package com.baidu.mapapi.search;

import java.util.ArrayList;

public class MKDrivingRouteResult {
	MKPlanNode start;
	MKPlanNode end;
	int taxiPrice;
	MKAddrInfo addrResult = new MKAddrInfo();
	ArrayList<MKRoutePlan> plans = new ArrayList<MKRoutePlan>();

	public MKPlanNode getStart() {
		return start;
	}

	public MKPlanNode getEnd() {
		return end;
	}

	public int getTaxiPrice() {
		return taxiPrice;
	}

	public MKAddrInfo getAddrResult() {
		return addrResult;
	}

	public int getNumPlan() {
		return plans.size();
	}

	public MKRoutePlan getPlan(int i) {
		return plans.get(i);
	}
}
