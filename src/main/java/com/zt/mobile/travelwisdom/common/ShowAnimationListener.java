/*
 * Shows the layer's panel and bottom bar when the show animation starts, so they are visible while
 * it plays. BusTrafficPanelHideAnimationListener hides them at the end of the hide animation.
 */
package com.zt.mobile.travelwisdom.common;

import android.view.View;
import android.view.animation.Animation;

class ShowAnimationListener implements Animation.AnimationListener {
	final TrafficMapLayer layer;

	ShowAnimationListener(TrafficMapLayer layer) {
		this.layer = layer;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		layer.panelView.setVisibility(View.VISIBLE);
		layer.bottomBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}
}
