/*
 * Drawer-open callback bound to a filter panel; opening the drawer currently triggers no action.
 */
package com.zt.mobile.travelwisdom.poi;

import android.widget.SlidingDrawer;

/** 侧栏筛选面板打开时的回调 */
class PoiDrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener {

    final PoiFilterPanel owner;

    PoiDrawerOpenListener(PoiFilterPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onDrawerOpened() {
    }

}
