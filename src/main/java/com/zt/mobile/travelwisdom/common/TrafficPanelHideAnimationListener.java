/*
 * Hides the manager's traffic panel and detail view when the hide animation ends, so both stay
 * visible while they animate out. The start and repeat callbacks do nothing.
 */
package com.zt.mobile.travelwisdom.common;

import android.view.View;
import android.view.animation.Animation;

class TrafficPanelHideAnimationListener implements Animation.AnimationListener {

	final TrafficOverlayManager controller;

	TrafficPanelHideAnimationListener(TrafficOverlayManager manager) {
		super();
		controller = manager;
	}

	public void onAnimationEnd(Animation animation) {
		controller.panelView.setVisibility(View.GONE);
		controller.detailView.setVisibility(View.GONE);
	}

	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation arg0) {
	}
}
