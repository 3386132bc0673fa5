// Stand-in for the map SDK's MKTransitRouteResult: the bus plans from start to end.
package com.baidu.mapapi.search;

import java.util.ArrayList;

public class MKTransitRouteResult {
	MKPlanNode start;
	MKPlanNode end;
	int taxiPrice;
	MKAddrInfo addrResult = new MKAddrInfo();
	ArrayList<MKTransitRoutePlan> plans = new ArrayList<MKTransitRoutePlan>();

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

	public MKTransitRoutePlan getPlan(int i) {
		return plans.get(i);
	}
}
