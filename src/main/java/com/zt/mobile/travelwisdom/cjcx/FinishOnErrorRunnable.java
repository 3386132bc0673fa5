/*
 * Runnable that closes the map screen when run; ShowInMapHandler posts it two seconds after the
 * failed-fetch toast.
 */
package com.zt.mobile.travelwisdom.cjcx;

class FinishOnErrorRunnable
        implements Runnable {
    final ShowInMapHandler handler;

    public void run() {
        handler.activity.finish();
    }

    FinishOnErrorRunnable(ShowInMapHandler handler) {
        super();
        this.handler = handler;
    }
}
