/*
 * Runs the bus search for the panel's current mode after hiding the keyboard. Mode 0 plans a route
 * between two places, mode 1 looks up a line by name, and mode 2 looks up the lines at a stop.
 * Each mode checks its input and shows a toast instead of opening a result screen when a needed
 * field is empty. A mode outside 0 to 2 only hides the keyboard.
 */
package com.zt.mobile.travelwisdom.cscx;

import android.content.Intent;
import android.view.View;

import com.zt.mobile.travelwisdom.cscx_gj.BusLineResultList;
import com.zt.mobile.travelwisdom.cscx_gj.RouteBusResultList;
import com.zt.mobile.travelwisdom.cscx_gj.SiteBusLineResultList;
import com.zt.mobile.travelwisdom.entity.MyLocation;
import com.zt.mobile.travelwisdom.util.MyUtils;

class LineSearchClickListener implements View.OnClickListener {
    final LinePanel panel;

    LineSearchClickListener(LinePanel linePanel) {
        this.panel = linePanel;
    }

    public void onClick(View view) {
        this.panel.hideKeyboard();
        String startText = this.panel.startEdit.getText().toString().trim();
        if(this.panel.mode == 0) {
            String endText = this.panel.endEdit.getText().toString().trim();
            // The text has already been trimmed, so a field holding only spaces counts as empty.
            if(startText != null && startText.length() != 0) {
                if(endText != null && endText.length() != 0) {
                    // The kept start location is swapped for the one tagged on the edit box
                    // whenever the typed text no longer matches its name. For example, this
                    // happens after a different place was typed.
                    if(this.panel.startLocation == null || !startText.equals(this.panel.startLocation.name)) {
                        this.panel.startLocation = (MyLocation)this.panel.startEdit.getTag();
                    }

                    // The end location follows the same rule, using the end box's tag.
                    if(this.panel.endLocation == null || !endText.equals(this.panel.endLocation.name)) {
                        this.panel.endLocation = (MyLocation)this.panel.endEdit.getTag();
                    }

                    // A route must stay inside one city; a pair of places in different cities gets
                    // a toast instead.
                    if(!this.panel.startLocation.city.equals(this.panel.endLocation.city)) {
                        MyUtils.showToast("对不起，不能跨城市查询公交车");
                    } else if(this.panel.startLocation.isEquals(this.panel.endLocation)) {
                        MyUtils.showToast("请输入不同的起点和终点");
                    } else {
                        Intent routeIntent = new Intent();
                        routeIntent.setClass(this.panel.activity, RouteBusResultList.class);
                        routeIntent.putExtra("start", this.panel.startLocation);
                        routeIntent.putExtra("end", this.panel.endLocation);
                        this.panel.activity.startActivity(routeIntent);
                    }
                } else {
                    MyUtils.showToast("请输入终点");
                }
            } else {
                MyUtils.showToast("请输入起点");
            }
        } else if(this.panel.mode == 1) {
            if(startText != null && startText.length() != 0) {
                Intent lineIntent = new Intent(this.panel.activity, BusLineResultList.class);
                // Line search takes its city from the panel's busLine.
                lineIntent.putExtra("city", this.panel.busLine.city);
                lineIntent.putExtra("line", startText);
                this.panel.activity.startActivity(lineIntent);
            } else {
                MyUtils.showToast("请输入线路名称");
            }
        } else if(this.panel.mode == 2) {
            if(startText != null && startText.length() != 0) {
                Intent stationIntent = new Intent(this.panel.activity, SiteBusLineResultList.class);
                // Stop search takes its city from the static CscxActivity.city rather than from
                // the panel.
                stationIntent.putExtra("city", CscxActivity.city);
                stationIntent.putExtra("line", startText);
                this.panel.activity.startActivity(stationIntent);
            } else {
                MyUtils.showToast("请输入站点名称");
            }
        }

    }
}
