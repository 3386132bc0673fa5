package com.zt.mobile.travelwisdom.cjcx;

import com.zt.mobile.travelwisdom.common.PoiJsonParser;
import com.zt.mobile.travelwisdom.util.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

class StationQueryThread extends Thread {
    final ShowInMapActivity activity;

    StationQueryThread(ShowInMapActivity showinmapactivity) {
        super();
        activity = showinmapactivity;
    }

    public void run() {
        try {
            List list = new ArrayList();
            list.add(new BasicNameValuePair("stationcode", activity.stationCode));
            list.add(new BasicNameValuePair("pageNo", "1"));
            list.add(new BasicNameValuePair("limit", "10"));
            String s = HttpHelper.sendPost("http://transit.example:9001/ynzhcx/serviceController/queryPassengerstation", list);
            if (!"".equals(s)) {
                activity.stations = PoiJsonParser.parsePoiList(s, 5);
                if (activity.stations.size() > 0) {
                    activity.handler.sendEmptyMessage(200);
                } else {
                    activity.handler.sendEmptyMessage(202);
                }
            } else {
                activity.handler.sendEmptyMessage(201);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            activity.handler.sendEmptyMessage(201);
        }
    }
}
