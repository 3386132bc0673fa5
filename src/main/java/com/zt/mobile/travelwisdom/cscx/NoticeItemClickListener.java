/*
 * Opens RouteBusMapActivity for a tapped traffic notice, passing the adapter's whole notice list,
 * the tapped index and an isGjsj flag set to true.
 */
package com.zt.mobile.travelwisdom.cscx;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zt.mobile.travelwisdom.cscx_gj.RouteBusMapActivity;
import com.zt.mobile.travelwisdom.entity.BusTraffic;

import java.util.ArrayList;

class NoticeItemClickListener implements AdapterView.OnItemClickListener {
    final TrafficNoticePanel panel;

    NoticeItemClickListener(TrafficNoticePanel panel) {
        this.panel = panel;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The reported position counts the list view's header rows, so subtracting them gives the
        // adapter index; with one header, a tap at position 3 becomes item 2.
        position -= this.panel.listView.getHeaderViewsCount();
        BusTraffic traffic = (BusTraffic)this.panel.adapter.traffics.get(position);
        Intent intent = new Intent(this.panel.activity, RouteBusMapActivity.class);
        intent.putExtra("isGjsj", true);
        // The cast selects the Serializable overload of putExtra for the list.
        intent.putExtra("data", (ArrayList)this.panel.adapter.traffics);
        intent.putExtra("index", position);
        this.panel.activity.startActivity(intent);
    }
}
