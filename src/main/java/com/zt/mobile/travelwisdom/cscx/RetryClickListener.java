/*
 * Handles a tap on the panel's message after a failed or empty load: it shows the spinner with a
 * loading string, removes itself as listener so further taps do nothing until showMessage sets it
 * again, then calls refresh.
 */
package com.zt.mobile.travelwisdom.cscx;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final TrafficNoticePanel panel;

    RetryClickListener(TrafficNoticePanel panel) {
        this.panel = panel;
    }

    public void onClick(View view) {
        panel.messageText.setText(panel.activity.getResources().getString(2131165228));
        panel.progressBar.setVisibility(View.VISIBLE);
        panel.loadingLayout.setVisibility(View.VISIBLE);
        panel.messageText.setOnClickListener(null);
        panel.refresh();
    }
}
