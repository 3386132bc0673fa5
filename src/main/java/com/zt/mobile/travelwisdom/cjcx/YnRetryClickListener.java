package com.zt.mobile.travelwisdom.cjcx;

import android.view.View;

class YnRetryClickListener
        implements android.view.View.OnClickListener {
    final YnStationListActivity activity;

    public void onClick(View view) {
        activity.errorText.setText(activity.context.getResources().getString(0x7f07002c));
        activity.progressBar.setVisibility(0);
        activity.loadingView.setVisibility(0);
        activity.errorText.setOnClickListener(null);
        activity.bindViews();
    }

    YnRetryClickListener(YnStationListActivity ynstationlistactivity) {
        super();
        activity = ynstationlistactivity;
    }
}
