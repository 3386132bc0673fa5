package com.zt.mobile.travelwisdom.cjcx;

import android.view.View;
import android.widget.AdapterView;

import com.zt.mobile.travelwisdom.util.Common;

class PhoneItemClickListener
        implements android.widget.AdapterView.OnItemClickListener {
    final PhoneListActivity activity;

    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        String s = view.getTag().toString();
        if (!"".equals(s) && !"null".equalsIgnoreCase(s)) {
            Common.call(activity.context, s);
        }
    }

    PhoneItemClickListener(PhoneListActivity phonelistactivity) {
        super();
        activity = phonelistactivity;
    }
}
