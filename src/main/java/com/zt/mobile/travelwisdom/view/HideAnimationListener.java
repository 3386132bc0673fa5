/*
 * Receives an Animation's start, end and repeat callbacks for a PinnedHeaderListView, which it
 * keeps in listView. Each of the three callback bodies is empty, so none of them changes any
 * state.
 */
package com.zt.mobile.travelwisdom.view;

import android.view.animation.Animation;

class HideAnimationListener implements Animation.AnimationListener {
	final PinnedHeaderListView listView;

	HideAnimationListener(PinnedHeaderListView listView) {
		this.listView = listView;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
