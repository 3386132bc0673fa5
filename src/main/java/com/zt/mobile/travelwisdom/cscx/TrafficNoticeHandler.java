/*
 * Applies the result codes that NoticeFetchThread sends on the handler's thread: it hides the
 * loading layout, then shows the list for 200, or a tap-to-retry message for 202 and 201.
 */
package com.zt.mobile.travelwisdom.cscx;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zt.mobile.travelwisdom.util.MyUtils;

class TrafficNoticeHandler extends Handler {
    final TrafficNoticePanel panel;

    TrafficNoticeHandler(TrafficNoticePanel panel) {
        this.panel = panel;
    }

    public void handleMessage(Message message) {
        panel.loadingLayout.setVisibility(View.GONE);
        if (message.what == 200) {
            // Passing false marks a completed load, so a new refresh time is stored and shown;
            // only the 201 branch passes true.
            panel.onLoadFinished(false);
            panel.showList();
        } else {
            String msg;
            if (message.what == 202) {
                panel.onLoadFinished(false);
                MyUtils.showToast(2131165225);
                msg = "暂无数据，点击刷新";
                panel.showMessage(msg);
            } else if (message.what == 201) {
                // 数据加载失败
                panel.onLoadFinished(true);
                msg = "加载失败，点击刷新";
                panel.showMessage(msg);
            }
        }
    }
}
