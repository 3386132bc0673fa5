/*
 * Runnable that closes the map screen when run; ShowInMapHandler posts it two seconds after the
 * no-result toast, so the toast can be read first.
 */
package com.zt.mobile.travelwisdom.cjcx;

class FinishOnNoResultRunnable
        implements Runnable {
    final ShowInMapHandler handler;

    public void run() {
        handler.activity.finish();
    }

    FinishOnNoResultRunnable(ShowInMapHandler handler) {
        super();
        this.handler = handler;
    }
}
