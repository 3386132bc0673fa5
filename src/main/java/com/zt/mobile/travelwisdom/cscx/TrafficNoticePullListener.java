/*
 * Handles the list's pull-to-refresh by clearing the cached list and adapter so that refresh
 * fetches again; the pull is ignored while the loading flag is set, and load-more does nothing.
 */
package com.zt.mobile.travelwisdom.cscx;

import com.zt.mobile.travelwisdom.view.XListViewListener;

class TrafficNoticePullListener implements XListViewListener {
    final TrafficNoticePanel panel;

    TrafficNoticePullListener(TrafficNoticePanel panel) {
        this.panel = panel;
    }

    public void onRefresh() {
        if (!panel.loading) {
            panel.trafficList = null;
            panel.adapter = null;
            panel.refresh();
        }
    }

    public void onLoadMore() {
    }
}
