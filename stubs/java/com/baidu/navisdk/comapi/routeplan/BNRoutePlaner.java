// Stand-in for the navigation SDK's BNRoutePlaner: keeps the route-plan observer.
package com.baidu.navisdk.comapi.routeplan;

import com.baidu.navisdk.ui.widget.RoutePlanObserver;

public class BNRoutePlaner {
	private static final BNRoutePlaner instance = new BNRoutePlaner();
	RoutePlanObserver observer;

	public static BNRoutePlaner getInstance() {
		return instance;
	}

	public void setObserver(RoutePlanObserver observer) {
		this.observer = observer;
	}
}
