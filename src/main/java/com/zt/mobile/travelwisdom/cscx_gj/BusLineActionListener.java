/*
 * Acts on the option chosen in a station's action dialog. Options 0 and 1 open CscxActivity with
 * the station's name, the owner's city and coordinates, and differ only in the "type" extra.
 * Option 2 opens a line search for the station name. Option 3 opens the alarm screen for the
 * station. The dialog is dismissed after any choice, including an index outside 0 to 3.
 */
package com.zt.mobile.travelwisdom.cscx_gj;

import android.content.DialogInterface;
import android.content.Intent;

import com.zt.mobile.travelwisdom.cscx.CscxActivity;
import com.zt.mobile.travelwisdom.cscx_gjalarm.AddAlarmActivity;
import com.zt.mobile.travelwisdom.entity.RouteDetail;

class BusLineActionListener implements DialogInterface.OnClickListener {
    final BusLineResultList owner;
    private final RouteDetail entry;

    BusLineActionListener(BusLineResultList activity, RouteDetail entry) {
        this.owner = activity;
        this.entry = entry;
    }

    public void onClick(DialogInterface dialog, int which) {
        Intent intent;
        switch (which) {
            case 0:
                intent = new Intent(this.owner.context, CscxActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("address", entry.startName);
                // The city is the owner's lineCity, not a city stored on the station entry.
                intent.putExtra("city", this.owner.lineCity);
                intent.putExtra("lat", entry.step.getPoint().getLatitudeE6());
                intent.putExtra("lng", entry.step.getPoint().getLongitudeE6());
                this.owner.startActivity(intent);
                break;
            case 1:
                intent = new Intent(this.owner.context, CscxActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("address", entry.startName);
                intent.putExtra("city", this.owner.lineCity);
                intent.putExtra("lat", entry.step.getPoint().getLatitudeE6());
                intent.putExtra("lng", entry.step.getPoint().getLongitudeE6());
                this.owner.startActivity(intent);
                break;
            case 2:
                intent = new Intent(this.owner.context, SiteBusLineResultList.class);
                intent.putExtra("city", this.owner.lineCity);
                // Any text from the first "(" onward is cut off, so "Foo(2)" becomes "Foo". A name
                // without "(" is passed unchanged.
                String stationName = entry.startName;
                int o = stationName.indexOf("(");
                if (o > -1) {
                    stationName = stationName.substring(0, o);
                }
                // The bare station name travels under the "line" extra key.
                intent.putExtra("line", stationName);
                this.owner.startActivity(intent);
                break;
            case 3:
                // add into alarm list
                intent = new Intent(this.owner.context, AddAlarmActivity.class);
                intent.putExtra("stationName", entry.startName);
                // Unlike options 0 and 1, the coordinates are sent here as String extras, made by
                // joining with an empty string.
                intent.putExtra("lat", "" + entry.step.getPoint().getLatitudeE6());
                intent.putExtra("lng", "" + entry.step.getPoint().getLongitudeE6());
                this.owner.startActivity(intent);
                break;
        }
        // The dismiss runs for every option, after the chosen screen has been started.
        dialog.dismiss();
    }
}
