/*
 * Validates the route panel's input and launches the matching route planner. In order, it checks
 * that both fields have text, that the two locations differ, that a travel mode is chosen and, for
 * bus and walk, that both ends share a city. Each failed check shows a toast and stops. On success
 * it puts both locations and a map centre into an Intent and starts the bus, car or walk screen.
 */
package com.zt.mobile.travelwisdom.cscx;

import android.content.Intent;
import android.view.View;

import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.cscx_gj.RouteBusResultList;
import com.zt.mobile.travelwisdom.entity.MyLocation;
import com.zt.mobile.travelwisdom.util.MyUtils;
import com.zt.mobile.travelwisdom.util.PerfHelper;

class SearchClickListener implements android.view.View.OnClickListener
{

    final RoutePanel panel;

    SearchClickListener(RoutePanel panel)
    {
        super();
        this.panel = panel;
    }
    
    public void onClick(View v)
    {
        String startAddrStr = panel.startEdit.getText().toString().trim();
        String endAddrStr = panel.endEdit.getText().toString().trim();
        // Because of the trim above, text made only of whitespace counts as empty.
        if(startAddrStr == null || startAddrStr.length() == 0)
        {
            MyUtils.showToast("\u8BF7\u8F93\u5165\u8D77\u70B9");
        } else
        if(endAddrStr == null || endAddrStr.length() == 0)
        {
            MyUtils.showToast("\u8BF7\u8F93\u5165\u7EC8\u70B9");
        } else
        {
            // When the shown text no longer matches the stored name, the location is re-read from
            // the field's tag, which is set with each text update.
            if(panel.startLocation == null || !startAddrStr.equals(panel.startLocation.name))
                panel.startLocation = (MyLocation)panel.startEdit.getTag();
            if(panel.endLocation == null || !endAddrStr.equals(panel.endLocation.name))
                panel.endLocation = (MyLocation)panel.endEdit.getTag();
            // Uses MyLocation.isEquals; equal start and end stop here with a toast.
            if(panel.startLocation.isEquals(panel.endLocation))
            {
                MyUtils.showToast("\u8BF7\u8F93\u5165\u4E0D\u540C\u7684\u8D77\u70B9\u548C\u7EC8\u70B9");
            } else
            {
                boolean isBus = panel.busRadio.isChecked();
                boolean isCar = panel.carRadio.isChecked();
                boolean isWalk = panel.walkRadio.isChecked();
                if(!isBus && !isCar && !isWalk)
                {
                    MyUtils.showToast("\u8BF7\u9009\u62E9\u8981\u89C4\u5212\u7684\u51FA\u884C\u65B9\u5F0F");
                } else
                {
                    Intent intent = new Intent();
                    intent.putExtra("start", panel.startLocation);
                    intent.putExtra("end", panel.endLocation);
                    String myLocation = panel.activity.getResources().getString(R.string.cscx_map_myselflocation);
                    // A "my location" start carries no point (loadIntent sets only its name and
                    // city), so the centre comes from the saved loc_lat and loc_lng values; any
                    // other start uses its own lat and lng.
                    if(myLocation.equals(panel.startLocation.name))
                    {
                        intent.putExtra("centerLat", PerfHelper.getIntData("loc_lat"));
                        intent.putExtra("centerLon", PerfHelper.getIntData("loc_lng"));
                    } else
                    {
                        intent.putExtra("centerLat", panel.startLocation.lat);
                        intent.putExtra("centerLon", panel.startLocation.lng);
                    }
                    // Bus is checked first, then car, then walk. Only bus and walk require equal
                    // city strings, while car allows different cities. Example: start city X, end
                    // city Y with bus checked shows a toast and returns without starting a screen.
                    if(isBus)
                        if(!panel.startLocation.city.equals(panel.endLocation.city))
                        {
                            MyUtils.showToast("\u5BF9\u4E0D\u8D77\uFF0C\u4E0D\u80FD\u8DE8\u57CE\u5E02\u67E5\u8BE2\u516C\u4EA4\u8F66");
                            return;
                        } else
                        {
                            intent.setClass(panel.activity, RouteBusResultList.class);
                        }
                    else
                    if(isCar)
                        intent.setClass(panel.activity, XlghCzcFaActivity.class);
                    else
                    if(isWalk)
                        if(!panel.startLocation.city.equals(panel.endLocation.city))
                        {
                            MyUtils.showToast("\u5BF9\u4E0D\u8D77\uFF0C\u4E0D\u80FD\u8DE8\u57CE\u5E02\u67E5\u8BE2\u6B65\u884C\u7EBF\u8DEF");
                            return;
                        } else
                        {
                            intent.setClass(panel.activity, XlghBxFaActivity.class);
                        }
                    // At least one mode was checked, so one branch has set the target class before
                    // this line.
                    panel.activity.startActivity(intent);
                }
            }
        }
    }
}
