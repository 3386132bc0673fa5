/*
 * Listener attached to the controller's hide animation. When the slide-out ends, it sets both the
 * panel and the gallery to GONE, so they stay hidden once the translation is no longer applied.
 */
package com.zt.mobile.travelwisdom.poi;

import android.view.View;
import android.view.animation.Animation;

class GalleryAnimationListener implements Animation.AnimationListener {
    final PoiGalleryController controller;

    GalleryAnimationListener(PoiGalleryController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        controller.panelView.setVisibility(View.GONE);
        controller.gallery.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
