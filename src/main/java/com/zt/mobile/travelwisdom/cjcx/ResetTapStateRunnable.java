/*
 * PoiOverlay posts this 200 ms after a map tap. It hides poiSearcher when no marker was tapped in
 * between, then clears itemTapped for the next tap.
 */
package com.zt.mobile.travelwisdom.cjcx;

class ResetTapStateRunnable
        implements Runnable {
    final PoiOverlay overlay;

    public void run() {
        if (!overlay.activity.itemTapped) {
            overlay.activity.poiSearcher.hide();
        }
        overlay.activity.itemTapped = false;
    }

    ResetTapStateRunnable(PoiOverlay pooverlay) {
        super();
        overlay = pooverlay;
    }
}
