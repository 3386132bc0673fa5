/*
 * Background job that turns a list of TransportLine records into the activity's phone list. It
 * keeps one entry for each start station that has a usable number. It writes activity.phones
 * directly and then reports to activity.handler: 200 when at least one phone was added, 202 when
 * none was added, and 201 if anything throws.
 */
package com.zt.mobile.travelwisdom.cjcx;

import com.zt.mobile.travelwisdom.entity.TransportLine;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class PhoneLoadThread extends Thread {
    final PhoneListActivity activity;
    private final List lines;

    public void run() {
        try {
            // The list is replaced at the start, so a rerun drops the previous list instead of
            // adding to it.
            activity.phones = new ArrayList();
            List stations = new ArrayList();
            Iterator iterator = lines.iterator();
            do {
                if (!iterator.hasNext()) {
                    break;
                }
                TransportLine line = (TransportLine) iterator.next();
                // A station is recorded only once its phone is added. A later line from the same
                // station still counts if an earlier one had no number. Example: lines A with no
                // tel, then A with tel X, give one entry for A with X. A tel that is null, empty
                // or "null" is skipped.
                if (!stations.contains(line.startStation)&&line.tel!=null&&!"".equals(line.tel)&&!"null".equals(line.tel)) {
                    PhoneItem phone = new PhoneItem(activity, line.startStation, "", line.tel);
                    activity.phones.add(phone);
                    stations.add(line.startStation);
                }
            } while (true);
            if (activity.phones != null && activity.phones.size() > 0) {
                activity.handler.sendEmptyMessage(200);
            } else {
                activity.handler.sendEmptyMessage(202);
            }
            return;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // This line runs only when an exception skipped the return above.
        activity.handler.sendEmptyMessage(201);
    }

    PhoneLoadThread(PhoneListActivity activity, List lines) {
        super();
        this.activity = activity;
        this.lines = lines;
    }
}
