/*
 * Animation listener for the slide-out of the search panel: once the animation ends it removes the
 * panel from layout and switches the toggle icon.
 */
package com.zt.mobile.travelwisdom.poi;

import android.view.View;
import android.view.animation.Animation;

class HidePanelAnimationListener implements Animation.AnimationListener {
	
	final PoiSearchActivity activity;
	
	
	HidePanelAnimationListener(PoiSearchActivity activity){
		this.activity = activity;
	}
	
	
	@Override
	public void onAnimationEnd(Animation animation) {
		// A TranslateAnimation only moves the drawing, so without setting GONE here the panel
		// would be drawn in place again once the animation stops.
		activity.panel.setVisibility(View.GONE);
		activity.toggleIcon.setImageResource(2130837519);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
		
	}
	
}
