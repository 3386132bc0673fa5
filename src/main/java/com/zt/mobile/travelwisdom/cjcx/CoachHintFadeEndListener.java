/*
 * Clears the activity's fading flag when the hint fade ends. This lets CoachHintFadeWatcher start
 * a new fade on the next text change.
 */
package com.zt.mobile.travelwisdom.cjcx;

import android.view.animation.Animation;

class CoachHintFadeEndListener implements Animation.AnimationListener {
	final CityListActivity activity;
	
	CoachHintFadeEndListener(CityListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.fading = false;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}

}
