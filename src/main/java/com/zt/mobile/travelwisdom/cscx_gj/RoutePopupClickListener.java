/*
 * Shows the route steps popup for one plan. The first tap creates a RouteBusGalleryPopup on the
 * owner and calls show. Later taps from any group reuse that popup and call update, passing the
 * plan's steps from stepsByPlan, its index and the group position.
 */
package com.zt.mobile.travelwisdom.cscx_gj;

import android.view.View;

import com.zt.mobile.travelwisdom.entity.BusLineItem;

import java.util.ArrayList;

class RoutePopupClickListener  implements View.OnClickListener
{   
	final RouteBusResultAdapter adapter;
	private final BusLineItem plan;
	private final int groupPosition;

	RoutePopupClickListener(RouteBusResultAdapter adapter,BusLineItem plan,int groupPosition){
		this.adapter=adapter;
		this.plan=plan;
		this.groupPosition=groupPosition;
    }
  @Override
  public void onClick(View v)
  {
   
    if (adapter.owner.routePopup == null)
    {
      adapter.owner.routePopup = new RouteBusGalleryPopup(adapter.owner, adapter.owner.context);
      adapter.owner.routePopup.show((ArrayList)adapter.owner.stepsByPlan.get(plan.content), plan.index, groupPosition);
    }
    else
    {
      adapter.owner.routePopup.update((ArrayList)adapter.owner.stepsByPlan.get(plan.content), plan.index, groupPosition);
    }
  }
}
