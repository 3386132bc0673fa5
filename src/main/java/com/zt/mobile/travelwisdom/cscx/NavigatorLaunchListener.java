/*
 * When its view is clicked, launches navigation for a computed driving route from the route's
 * start point and name to its end point and name.
 */
package com.zt.mobile.travelwisdom.cscx;

import android.view.View;

import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.navisdk.BaiduNaviManager;

class NavigatorLaunchListener implements View.OnClickListener {
	private final MKDrivingRouteResult routeResult;
	final XlghCzcFaActivity activity;

	NavigatorLaunchListener(final XlghCzcFaActivity act, MKDrivingRouteResult res) {
		this.activity = act;
		this.routeResult = res;
	}

	public void onClick(View v) {
		// Points hold integer millionths of a degree, so each value is divided by 1E6; for
		// example, 39915000 becomes 39.915.
		BaiduNaviManager.getInstance().launchNavigator(activity,

				routeResult.getStart().pt.getLatitudeE6() * 1.0 / 1E6,

				routeResult.getStart().pt.getLongitudeE6() * 1.0 / 1E6,
				routeResult.getStart().name,
				routeResult.getEnd().pt.getLatitudeE6() * 1.0 / 1E6,

				routeResult.getEnd().pt.getLongitudeE6() * 1.0 / 1E6,

				routeResult.getEnd().name,

				2, // 算路模式

				true, // 真实导航

				1, new DrivingNavigationStartListener(this)); // 1: 算路策略

	}

}
