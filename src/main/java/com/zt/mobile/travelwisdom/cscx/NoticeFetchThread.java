/*
 * Fetches traffic notices off the UI thread by posting an empty parameter list. It parses the
 * reply through the panel and stores the sorted list there. It then sends the panel's handler one
 * code: 200 for a non-empty list, 202 for an empty list, or 201 for an empty reply or any
 * exception.
 */
package com.zt.mobile.travelwisdom.cscx;

import com.zt.mobile.travelwisdom.util.HttpHelper;
import com.zt.mobile.travelwisdom.util.MyUtils;

import java.util.ArrayList;
import java.util.List;

class NoticeFetchThread extends Thread {
    final TrafficNoticePanel panel;

    NoticeFetchThread(TrafficNoticePanel panel) {
        this.panel = panel;
    }

    public void run() {
        try {
            String url = "http://www.ynjtcx.gov.cn:9001/ynzhcx/serviceController/getPubliceventByRectangle";
            List params = new ArrayList();
            String result = HttpHelper.sendPost(url, params);
            // An empty response string counts as a failure (201), not as an empty list.
            if(!"".equals(result)) {
                panel.trafficList = panel.parseTraffics(result);
                if(panel.trafficList.size() > 0) {
                    panel.handler.sendEmptyMessage(200);
                } else {
                    panel.handler.sendEmptyMessage(202);
                }
            } else {
                panel.handler.sendEmptyMessage(201);
            }
        } catch (Exception e) {
            e.printStackTrace();
            MyUtils.showToast(2131165224);
            panel.handler.sendEmptyMessage(201);
        }

    }
}
