/*
 * Animation callbacks for collapsing the result screen's filter panel: the activity's isHiding
 * flag is raised when the animation starts and cleared when it ends, after the panel is removed
 * from layout and the header icon is switched to the down arrow.
 */
package com.zt.mobile.travelwisdom.cjcx;

import android.view.View;
import android.view.animation.Animation;

import com.zt.mobile.travelwisdom.R;

class AnimHideListener implements Animation.AnimationListener {
	
	final KyResultListActivity activity;
	
	AnimHideListener(KyResultListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.filterPanel.setVisibility(View.GONE);
		activity.headerIcon.setImageResource(R.drawable.panel_down);
		activity.isHiding = false;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		activity.isHiding = true;
	}

	
}
