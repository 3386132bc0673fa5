/*
 * Applies a place picked from a POI list dialog to the route's start (target 0) or end (any other
 * target), then runs the driving route search. Name and point go to both the plan node and the
 * location object.
 */
package com.zt.mobile.travelwisdom.cscx_czc;

import android.content.DialogInterface;

import com.baidu.mapapi.search.MKPoiInfo;

import java.util.ArrayList;

class PoiChoiceListener implements android.content.DialogInterface.OnClickListener
{

	private final ArrayList pois;
	private final int target;
	final CzcActivity activity;

	PoiChoiceListener(CzcActivity activity, ArrayList pois, int target)
	{
		super();
		this.activity = activity;
		this.pois = pois;
		this.target = target;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		// which indexes the pois list, so the list must be in the same order as the dialog's
		// items.
		MKPoiInfo poi = (MKPoiInfo)pois.get(which);
		if(target == 0)
		{
			activity.startPlanNode.name = poi.name;
			activity.startPlanNode.pt = poi.pt;
			activity.startLocation.name = poi.name;
			activity.startLocation.setPoint(poi.pt);
			// A null or empty POI city falls back to the activity's static city.
			if(poi.city != null && !"".equals(poi.city))
				activity.startLocation.city = poi.city;
			else
				activity.startLocation.city = CzcActivity.city;
		} else
		{
			activity.endPlanNode.name = poi.name;
			activity.endPlanNode.pt = poi.pt;
			activity.endLocation.name = poi.name;
			activity.endLocation.setPoint(poi.pt);
			if(poi.city != null && !"".equals(poi.city))
				activity.endLocation.city = poi.city;
			else
				activity.endLocation.city = CzcActivity.city;
		}
		activity.drivingRouteSearch();
	}
}
