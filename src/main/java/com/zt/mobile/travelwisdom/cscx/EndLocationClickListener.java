/*
 * Opens the location picker for the route panel's destination, passing the current destination
 * name and isStart false; request code 2 makes RoutePanel.onActivityResult store the chosen
 * location as the end.
 */
package com.zt.mobile.travelwisdom.cscx;

import android.content.Intent;
import android.view.View;

import com.zt.mobile.travelwisdom.common.LocationChoiceActivity;

class EndLocationClickListener implements android.view.View.OnClickListener
{

    final RoutePanel panel;

    EndLocationClickListener(RoutePanel panel)
    {
        super();
        this.panel = panel;
    }
    
    public void onClick(View view)
    {
        String input = panel.endLocation.name;
        Intent intent = new Intent(panel.activity, LocationChoiceActivity.class);
        intent.putExtra("location", input);
        intent.putExtra("isStart", false);
        panel.activity.startActivityForResult(intent, 2);
    }
}
