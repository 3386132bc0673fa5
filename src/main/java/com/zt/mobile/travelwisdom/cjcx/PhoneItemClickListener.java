/*
 * Dials the number stored as the tapped row's tag through Common.call. An empty tag, or the text
 * "null", starts no call.
 */
package com.zt.mobile.travelwisdom.cjcx;

import android.view.View;
import android.widget.AdapterView;

import com.zt.mobile.travelwisdom.util.Common;

class PhoneItemClickListener
        implements android.widget.AdapterView.OnItemClickListener {
    final PhoneListActivity activity;

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        String phone = view.getTag().toString();
        // The "null" check ignores case, so "NULL" and "Null" are skipped as well.
        if (!"".equals(phone) && !"null".equalsIgnoreCase(phone)) {
            Common.call(activity.context, phone);
        }
    }

    PhoneItemClickListener(PhoneListActivity activity) {
        super();
        this.activity = activity;
    }
}
