/*
 * On click, launches the navigator from the start to the end of a walking route result; when it is
 * ready, NavigationStartListener opens the navigation screen.
 */
package com.zt.mobile.travelwisdom.cscx;

import android.view.View;

import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.baidu.navisdk.BaiduNaviManager;

class WalkNavigationClickListener implements View.OnClickListener {
	final XlghBxFaActivity activity;

	/**
	 * Its start and end nodes supply the coordinates and names passed to the navigator.
	 */
	private final MKWalkingRouteResult routeResult;

	WalkNavigationClickListener(XlghBxFaActivity activity, MKWalkingRouteResult routeResult) {
		this.activity = activity;
		this.routeResult = routeResult;
	}

	@Override
	public void onClick(View v) {
		// 坐标由E6整数换算为度
		BaiduNaviManager.getInstance().launchNavigator(activity, routeResult.getStart().pt.getLatitudeE6() * 1.0 / 1e6, routeResult.getStart().pt.getLongitudeE6() * 1.0 / 1e6, routeResult.getStart().name, routeResult.getEnd().pt.getLatitudeE6() * 1.0 / 1e6, routeResult.getEnd().pt.getLongitudeE6() * 1.0 / 1e6, routeResult.getEnd().name, 2, true, 1, new NavigationStartListener(this));
	}
}
