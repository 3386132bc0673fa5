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
            activity.phones = new ArrayList();
            List list = new ArrayList();
            Iterator iterator = lines.iterator();
            do {
                if (!iterator.hasNext()) {
                    break;
                }
                TransportLine transportline = (TransportLine) iterator.next();
                if (!list.contains(transportline.startStation)&&transportline.tel!=null&&!"".equals(transportline.tel)&&!"null".equals(transportline.tel)) {
                    PhoneItem phoneitem = new PhoneItem(activity, transportline.startStation, "", transportline.tel);
                    activity.phones.add(phoneitem);
                    list.add(transportline.startStation);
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
        activity.handler.sendEmptyMessage(201);
    }

    PhoneLoadThread(PhoneListActivity phonelistactivity, List list) {
        super();
        activity = phonelistactivity;
        lines = list;
    }
}
