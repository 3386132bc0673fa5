/*
 * Gallery selection listener that records the newly selected position on the controller and
 * schedules a delayed report of it.
 */
package com.zt.mobile.travelwisdom.poi;

import android.view.View;
import android.widget.AdapterView;

class GallerySelectListener implements AdapterView.OnItemSelectedListener {
    final PoiGalleryController controller;

    GallerySelectListener(PoiGalleryController controller) {
        this.controller = controller;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        controller.selectedIndex = position;
        // Rescheduling on each change debounces fast scrolling. Selecting 2, 3 and 4 within 600 ms
        // produces one report, for 4.
        controller.postScroll(controller.scrollThread);
    }

    @Override
    public void onNothingSelected(AdapterView adapterView) {
    }
}
