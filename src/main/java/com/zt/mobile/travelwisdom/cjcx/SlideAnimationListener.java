package com.zt.mobile.travelwisdom.cjcx;

import android.view.animation.Animation;

class SlideAnimationListener implements Animation.AnimationListener {
	final CityListActivity activity;
	
	SlideAnimationListener(CityListActivity cityListActivity) {
		activity = cityListActivity;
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
