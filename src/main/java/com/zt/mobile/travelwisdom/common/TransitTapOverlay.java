/*
 * A transit overlay that passes the tapped index unchanged to OverlaysMapActivity.showTransitStep,
 * unlike the minus-one shift in RouteTapOverlay. Returning true consumes the tap.
 */
package com.zt.mobile.travelwisdom.common;

import android.app.Activity;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.TransitOverlay;

public class TransitTapOverlay extends TransitOverlay{
	final OverlaysMapActivity activity;
	
	public TransitTapOverlay(OverlaysMapActivity activity, Activity act,
			MapView mapView) {
		super(act, mapView);
		this.activity = activity;
	}

	@Override
	protected boolean onTap(int arg0) {
		this.activity.showTransitStep(arg0);
		return true;
	}
}
