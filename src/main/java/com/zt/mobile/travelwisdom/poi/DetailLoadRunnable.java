/*
 * Runnable that calls the activity's searchNearby when it runs, so that search can be posted or
 * scheduled.
 */
package com.zt.mobile.travelwisdom.poi;

class DetailLoadRunnable implements Runnable {
    final PoiDetailListActivity activity;

    DetailLoadRunnable(PoiDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.searchNearby();
    }
}
