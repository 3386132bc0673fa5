/*
 * Looks up stations for activity.stationCode in the background. It posts the code and asks for
 * page 1 with a limit of 10, parses the reply with PoiJsonParser into activity.stations, and
 * reports to activity.handler: 200 when stations were found, 202 for none, and 201 for an empty
 * reply or an exception.
 */
package com.zt.mobile.travelwisdom.cjcx;

import com.zt.mobile.travelwisdom.common.PoiJsonParser;
import com.zt.mobile.travelwisdom.util.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

class StationQueryThread extends Thread {
    final ShowInMapActivity activity;

    StationQueryThread(ShowInMapActivity activity) {
        super();
        this.activity = activity;
    }

    public void run() {
        try {
            List params = new ArrayList();
            params.add(new BasicNameValuePair("stationcode", activity.stationCode));
            params.add(new BasicNameValuePair("pageNo", "1"));
            params.add(new BasicNameValuePair("limit", "10"));
            String json = HttpHelper.sendPost("http://transit.example:9001/ynzhcx/serviceController/queryPassengerstation", params);
            if (!"".equals(json)) {
                // The list is replaced, not merged, so each query stands on its own.
                activity.stations = PoiJsonParser.parsePoiList(json, 5);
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
