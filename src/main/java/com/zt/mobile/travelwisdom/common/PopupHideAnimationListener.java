/*
 * Completes a PoiDetailCard hide animation: the expanded and main card views become GONE only when
 * the animation ends, so they stay visible while it plays.
 */
package com.zt.mobile.travelwisdom.common;

import android.view.View;
import android.view.animation.Animation;

/**
 * 弹出框隐藏动画监听类
 */
class PopupHideAnimationListener implements Animation.AnimationListener {
	final PoiDetailCard card;

	PopupHideAnimationListener(PoiDetailCard card) {
		this.card = card;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		card.expandView.setVisibility(View.GONE);
		card.cardView.setVisibility(View.GONE);
	}
}
