/*
 * When the sliding drawer finishes closing, hides the owner panel's drawer view completely (GONE),
 * so it takes no layout space until shown again.
 */
package com.zt.mobile.travelwisdom.poi;

import android.view.View;
import android.widget.SlidingDrawer;

/** 关闭侧栏，这里将侧栏设置为不可见 */
class PoiDrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener {

    final PoiFilterPanel owner;
    
    PoiDrawerCloseListener(PoiFilterPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onDrawerClosed() {
        owner.drawer.setVisibility(View.GONE);
    }

}
