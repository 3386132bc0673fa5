/*
 * Listener for a TaxiGallery's slide-out animation. It hides the owner's panel and gallery with
 * GONE only when the animation ends. Start and repeat do nothing.
 */
package com.zt.mobile.travelwisdom.cscx_czc;

import android.view.View;
import android.view.animation.Animation;

class SlideOutAnimationListener implements android.view.animation.Animation.AnimationListener
{

	final TaxiGallery owner;

	SlideOutAnimationListener(TaxiGallery owner)
	{
		this.owner = owner;
	}

	/**
	 * Hiding at the end keeps both views drawn while they slide out. GONE then also releases their
	 * layout space.
	 */
	public void onAnimationEnd(Animation animation)
	{
		owner.panel.setVisibility(View.GONE);
		owner.gallery.setVisibility(View.GONE);
	}

	public void onAnimationRepeat(Animation animation)
	{
	}

	public void onAnimationStart(Animation animation)
	{
	}
}
