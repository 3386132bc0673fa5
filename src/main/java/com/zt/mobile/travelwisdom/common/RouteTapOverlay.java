/*
 * A route overlay whose marker taps go to OverlaysMapActivity.showStep with the index minus one;
 * for example, a tap on item 3 shows step 2. Returning true marks the tap as handled.
 */
package com.zt.mobile.travelwisdom.common;

import android.app.Activity;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.RouteOverlay;

public class RouteTapOverlay extends RouteOverlay{
	final OverlaysMapActivity activity;
	
	public RouteTapOverlay(OverlaysMapActivity activity, Activity act,
			MapView mapView) {
		super(act, mapView);
		this.activity = activity;
	}

	@Override
	protected boolean onTap(int arg0) {
		this.activity.showStep(arg0-1);
		return true;
	}
}
