/*
 * Makes the detail card visible as soon as its show animation starts, so the card is on screen for
 * the whole animation. The repeat and end callbacks do nothing.
 */
package com.zt.mobile.travelwisdom.common;

import android.view.View;
import android.view.animation.Animation;

/**
 * 弹出框显示动画监听类
 */
class PopupShowAnimationListener implements Animation.AnimationListener {
	final PoiDetailCard card;

	PopupShowAnimationListener(PoiDetailCard card) {
		this.card = card;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		card.cardView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}
}
