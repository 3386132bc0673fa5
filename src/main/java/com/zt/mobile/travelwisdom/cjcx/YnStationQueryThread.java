/*
 * Loads the station list for activity.city with an HTTP POST and parses it with the activity's
 * static parseStations into activity.stations. It reports to activity.handler: 200 when stations
 * came back, 202 for a null or empty list, and 201 when an exception is thrown.
 */
package com.zt.mobile.travelwisdom.cjcx;

import com.zt.mobile.travelwisdom.util.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

class YnStationQueryThread extends Thread {
    final YnStationListActivity activity;

    YnStationQueryThread(YnStationListActivity activity) {
        super();
        this.activity = activity;
    }

    public void run() {
        try {
            List params = new ArrayList();
            params.add(new BasicNameValuePair("endName", activity.city));
            String json = HttpHelper.sendPost("http://transit.example:9001/ynzhcx/serviceController/queryStation", params);
            // Unlike the other query threads, this one does not check for an empty reply. Whatever
            // parseStations returns decides between 200 and 202.
            activity.stations = YnStationListActivity.parseStations(json);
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
        // This line runs only after an exception, since both outcomes above return.
        activity.handler.sendEmptyMessage(201);
    }
}
