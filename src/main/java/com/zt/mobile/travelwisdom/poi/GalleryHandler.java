/*
 * Handler with no message handling of its own; the controller uses it only to run posted callbacks
 * on the thread it was created on.
 */
package com.zt.mobile.travelwisdom.poi;

import android.os.Handler;

class GalleryHandler extends Handler {
    final PoiGalleryController controller;

    GalleryHandler(PoiGalleryController controller) {
        this.controller = controller;
    }
}
