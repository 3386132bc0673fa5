package com.zt.mobile.travelwisdom.cjcx;

import com.zt.mobile.travelwisdom.util.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

class YnStationQueryThread extends Thread {
    final YnStationListActivity activity;

    YnStationQueryThread(YnStationListActivity ynstationlistactivity) {
        super();
        activity = ynstationlistactivity;
    }

    public void run() {
        try {
            List list = new ArrayList();
            list.add(new BasicNameValuePair("endName", activity.city));
            String s = HttpHelper.sendPost("http://transit.example:9001/ynzhcx/serviceController/queryStation", list);
            activity.stations = YnStationListActivity.parseStations(s);
            if (activity.stations != null && activity.stations.size() > 0) {
                activity.handler.sendEmptyMessage(200);
                return;
            } else {
                activity.handler.sendEmptyMessage(202);
                return;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        activity.handler.sendEmptyMessage(201);
    }
}
