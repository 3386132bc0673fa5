/*
 * Animation listener that makes the PoiGalleryController's panel and gallery visible as soon as
 * the show animation starts, so both are drawn while it runs. Ending and repeating change nothing.
 */
package com.zt.mobile.travelwisdom.poi;

import android.view.View;
import android.view.animation.Animation;

class GalleryShowAnimationListener implements Animation.AnimationListener {
    final PoiGalleryController controller;

    GalleryShowAnimationListener(PoiGalleryController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        controller.panelView.setVisibility(View.VISIBLE);
        controller.gallery.setVisibility(View.VISIBLE);
    }
}
