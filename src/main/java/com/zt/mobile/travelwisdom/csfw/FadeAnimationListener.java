/*
 * Animation listener whose only work is to clear the activity's fadePending flag when the fade
 * ends; start and repeat events are ignored.
 */
package com.zt.mobile.travelwisdom.csfw;

import android.view.animation.Animation;

class FadeAnimationListener implements Animation.AnimationListener {

	final BrandListActivity activity;
	
	FadeAnimationListener(BrandListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		activity.fadePending = false;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
};
