/*
 * Animation listener for the slide-in of the search panel; when the slide ends the panel is made
 * visible and the toggle icon is switched back.
 */
package com.zt.mobile.travelwisdom.poi;

import android.view.View;
import android.view.animation.Animation;

class ShowPanelAnimationListener implements
		Animation.AnimationListener {
	
	final PoiSearchActivity activity;
	
	
	ShowPanelAnimationListener(PoiSearchActivity activity){
		this.activity = activity;
	}
	
	
	@Override
	public void onAnimationStart(Animation animation) {
		
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Visibility is set at the end of the slide, mirroring HidePanelAnimationListener, which
		// sets GONE after sliding out.
		activity.panel.setVisibility(View.VISIBLE);
		activity.toggleIcon.setImageResource(2130837520);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}
	
}
