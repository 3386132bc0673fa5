/*
 * Opens the bus map for one plan when its map button is tapped. It takes the group's BusLineItem
 * and the plan's steps from the owner's stepsByPlan, keyed by content, with an empty list if
 * absent. It then calls openBusMap centred on the plan's start point, with spoint and vehicle at
 * -1, so no spoint extra is sent.
 */
package com.zt.mobile.travelwisdom.cscx_gj;

import android.view.View;

import com.zt.mobile.travelwisdom.entity.BusLineItem;

import java.util.ArrayList;

class BusMapOpenListener implements View.OnClickListener
{
	final RouteBusResultAdapter adapter;
	private final int groupPosition;

	BusMapOpenListener(RouteBusResultAdapter adapter,int groupPosition)
  {
    this.adapter=adapter;
    this.groupPosition=groupPosition;
  }

  @Override
  public void onClick(View v)
  {
	  BusLineItem group = (BusLineItem)adapter.groups.get(groupPosition);
   
    ArrayList tempRouteSteps = new ArrayList();
   
    if (adapter.owner.stepsByPlan.containsKey(group.content))
    {
      tempRouteSteps = (ArrayList)adapter.owner.stepsByPlan.get(group.content);
    }
    adapter.owner.openBusMap(group.index, groupPosition, group.plan.getStart().getLatitudeE6(), group.plan.getStart().getLongitudeE6(), -1, tempRouteSteps, -1);
  }

}
