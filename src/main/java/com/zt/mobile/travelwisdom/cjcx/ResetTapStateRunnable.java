package com.zt.mobile.travelwisdom.cjcx;

class ResetTapStateRunnable
        implements Runnable {
    final PoiOverlay overlay;

    public void run() {
        if (!overlay.activity.loaded) {
            overlay.activity.poiSearcher.hide();
        }
        overlay.activity.loaded = false;
    }

    ResetTapStateRunnable(PoiOverlay pooverlay) {
        super();
        overlay = pooverlay;
    }
}
