/*
 * Slides out the activity's panel with its slide-out animation, but only while the panel is
 * visible. clearAnimation first stops any animation already running.
 */
package com.zt.mobile.travelwisdom.poi;

import android.view.View;

class PoiPanelHideRunnable implements Runnable {
    final PoiSearchActivity activity;

    PoiPanelHideRunnable(PoiSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.panel.getVisibility() == View.VISIBLE) {
            activity.panel.clearAnimation();
            activity.panel.startAnimation(activity.slideOutAnimation);
        }
    }
}
