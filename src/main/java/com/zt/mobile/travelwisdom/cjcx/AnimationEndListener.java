/*
 * Animation listener that sets the owning CityListActivityTmp's fading flag to false when an
 * animation ends; start and repeat events are ignored.
 */
package com.zt.mobile.travelwisdom.cjcx;

import android.view.animation.Animation;

class AnimationEndListener implements Animation.AnimationListener {
	final CityListActivityTmp activity;

	AnimationEndListener(final CityListActivityTmp activity) {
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
