/*
 * Reports the controller's selectedIndex as a selection message. The index is read when the
 * runnable fires, not when it was posted.
 */
package com.zt.mobile.travelwisdom.poi;

class GalleryScrollRunnable implements Runnable {
    final PoiGalleryController controller;

    GalleryScrollRunnable(PoiGalleryController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.notifySelected(controller.selectedIndex);
    }
}
