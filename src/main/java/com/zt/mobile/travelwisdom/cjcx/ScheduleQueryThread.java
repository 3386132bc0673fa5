/*
 * Fetches the coach schedule between the activity's start and end stations on its chosen date,
 * using an HTTP POST. It parses the JSON into activity.results and copies that list into
 * allResults. It reports to activity.handler: 200 when lines were found, 202 for an empty list,
 * and 201 for an empty response or any exception. A reply is dropped with no message if
 * activity.date changed while the request ran.
 */
package com.zt.mobile.travelwisdom.cjcx;

import com.zt.mobile.travelwisdom.util.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

class ScheduleQueryThread extends Thread {
    final KyResultListActivity activity;

    ScheduleQueryThread(KyResultListActivity activity) {
        super();
        this.activity = activity;
    }

    public void run() {
        // Reset before the request, so a failure leaves the results empty and not stale.
        activity.results = new ArrayList();
        try {
            String requestDate = activity.date;
            // Each slash becomes a dash for the request. The original value is kept to compare
            // with activity.date afterwards.
            String runDate = activity.date.replace("/", "-");
            List params = new ArrayList();
            params.add(new BasicNameValuePair("startStationName", activity.startStation));
            params.add(new BasicNameValuePair("byWayStation", activity.endStation));
            params.add(new BasicNameValuePair("runSchDate", runDate));
            String json = HttpHelper.sendPost("http://transit.example:9001/ynzhcx/scheduleController/queryScheduleListImpl", params);
            // Drop the response if the date changed while the request was running
            if (!requestDate.equals(activity.date)) {
                return;
            }
            if (!"".equals(json)) {
                activity.results = activity.parseTransportLines(json);
                // allResults is cleared and refilled from the parsed list, so it mirrors results
                // at this moment and does not keep lines from earlier queries.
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
            // Network errors and parse errors both end here as 201.
            activity.handler.sendEmptyMessage(201);
        }
    }
}
