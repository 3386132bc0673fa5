/*
 * Listener for a TaxiGallery's slide-in animation. When the animation starts, it makes the owner's
 * panel and gallery visible so both are drawn while they slide in. End and repeat do nothing.
 */
package com.zt.mobile.travelwisdom.cscx_czc;

import android.view.View;
import android.view.animation.Animation;

class SlideInAnimationListener implements android.view.animation.Animation.AnimationListener
{

	final TaxiGallery owner;

	SlideInAnimationListener(TaxiGallery owner)
	{
		this.owner = owner;
	}

	public void onAnimationEnd(Animation animation)
	{
	}

	public void onAnimationRepeat(Animation animation)
	{
	}

	/**
	 * The views must become visible at the start rather than the end, or they would stay undrawn
	 * through the whole slide.
	 */
	public void onAnimationStart(Animation animation)
	{
		owner.panel.setVisibility(View.VISIBLE);
		owner.gallery.setVisibility(View.VISIBLE);
	}
}
