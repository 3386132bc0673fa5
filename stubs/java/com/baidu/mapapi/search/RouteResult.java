// Stand-in helper (no SDK counterpart): what the map SDK's driving, walking and transit results share.
package com.baidu.mapapi.search;

import java.util.ArrayList;

class RouteResult<P> {
	MKPlanNode start;
	MKPlanNode end;
	int taxiPrice;
	MKAddrInfo addrResult = new MKAddrInfo();
	ArrayList<P> plans = new ArrayList<P>();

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

	public P getPlan(int i) {
		return plans.get(i);
	}
}
