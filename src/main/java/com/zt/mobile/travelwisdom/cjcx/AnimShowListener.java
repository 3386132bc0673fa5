/*
 * Animation callbacks for expanding the filter panel: the panel is made visible when the animation
 * starts, so the animation has a visible view to act on, and the header icon switches to the up
 * arrow once it ends.
 */
package com.zt.mobile.travelwisdom.cjcx;

import android.view.View;
import android.view.animation.Animation;

import com.zt.mobile.travelwisdom.R;

class AnimShowListener implements Animation.AnimationListener {
	
	final KyResultListActivity activity;
	
	AnimShowListener(KyResultListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.headerIcon.setImageResource(R.drawable.panel_up);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		activity.filterPanel.setVisibility(View.VISIBLE);
	}
}
