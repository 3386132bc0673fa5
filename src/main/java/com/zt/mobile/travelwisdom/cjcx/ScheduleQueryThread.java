package com.zt.mobile.travelwisdom.cjcx;

import com.zt.mobile.travelwisdom.util.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

class ScheduleQueryThread extends Thread {
    final KyResultListActivity activity;

    ScheduleQueryThread(KyResultListActivity kyresultlistactivity) {
        super();
        activity = kyresultlistactivity;
    }

    public void run() {
        activity.results = new ArrayList();
        try {
            String s1 = activity.date;
            String s = activity.date.replace("/", "-");
            List list = new ArrayList();
            list.add(new BasicNameValuePair("startStationName", activity.startStation));
            list.add(new BasicNameValuePair("byWayStation", activity.endStation));
            list.add(new BasicNameValuePair("runSchDate", s));
            String s2 = HttpHelper.sendPost("http://transit.example:9001/ynzhcx/scheduleController/queryScheduleListImpl", list);
            // Drop the response if the date changed while the request was running
            if (!s1.equals(activity.date)) {
                return;
            }
            if (!"".equals(s2)) {
                activity.results = activity.parseTransportLines(s2);
                activity.allResults.clear();
                activity.allResults.addAll(activity.results);
                if (activity.results.size() > 0) {
                    activity.handler.sendEmptyMessage(200);
                } else {
                    activity.handler.sendEmptyMessage(202);
                }
            } else {
                activity.handler.sendEmptyMessage(201);
            }
        } catch (Exception exception) {
            activity.handler.sendEmptyMessage(201);
        }
    }
}
