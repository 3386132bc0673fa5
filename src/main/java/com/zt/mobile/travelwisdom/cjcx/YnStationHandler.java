/*
 * Turns YnStationQueryThread's result codes into screen changes: 200 means stations were found,
 * 202 means none were found, and 201 means the load failed. Each of these three codes hides the
 * loading view first. Any other code is ignored.
 */
package com.zt.mobile.travelwisdom.cjcx;

import android.os.Handler;
import android.os.Message;

import android.view.View;
import com.zt.mobile.travelwisdom.util.MyUtils;

class YnStationHandler extends Handler {
    final YnStationListActivity activity;

    public void handleMessage(Message message) {
        switch (message.what) {
            case 200:
                activity.loadingView.setVisibility(View.GONE);
                // The found stations are shown with showStations.
                activity.showStations();
                return;
            // No stations were found. The error text appears only while the list is still empty,
            // so stations already on screen stay as they are.
            case 202:
                activity.loadingView.setVisibility(View.GONE);
                if (activity.adapter == null || activity.adapter.stations == null || activity.adapter.stations.size() == 0) {
                    activity.showError(activity.context.getResources().getString(0x7f07002d));
                    return;
                }
                break;
            // The load failed. With nothing listed, the error text takes the screen; with stations
            // already listed, only a toast appears and they stay visible.
            case 201:
                activity.loadingView.setVisibility(View.GONE);

                if (activity.adapter == null || activity.adapter.stations == null || activity.adapter.stations.size() == 0) {
                    activity.showError(activity.context.getResources().getString(0x7f07002e));
                    return;
                } else {
                    MyUtils.showToast(0x7f070028);
                    return;
                }
        }
    }

    YnStationHandler(YnStationListActivity activity) {
        super();
        this.activity = activity;
    }
}
