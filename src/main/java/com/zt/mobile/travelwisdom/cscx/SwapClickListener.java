/*
 * Swaps the route panel's start and end. Each field takes the other location's name, the two
 * MyLocation references trade places, and both tags are reset so text, tag and location stay
 * paired.
 */
package com.zt.mobile.travelwisdom.cscx;

import android.view.View;

import com.zt.mobile.travelwisdom.entity.MyLocation;

class SwapClickListener implements android.view.View.OnClickListener
{
	final RoutePanel panel;

    SwapClickListener(RoutePanel panel)
    {
        super();
        this.panel = panel;
    }

    public void onClick(View view)
    {
        panel.startEdit.setText(panel.endLocation.name);
        panel.endEdit.setText(panel.startLocation.name);
        MyLocation temp = panel.startLocation;
        panel.startLocation = panel.endLocation;
        panel.endLocation = temp;
        panel.startEdit.setTag(panel.startLocation);
        panel.endEdit.setTag(panel.endLocation);
    }
}
