/*
 * Handles a tap on a POI type inside an expandable group. It looks the type up in the type
 * adapter's nested lists and starts a nearby search for it.
 */
package com.zt.mobile.travelwisdom.csfw;

import android.view.View;
import android.widget.ExpandableListView;

import com.zt.mobile.travelwisdom.entity.MyPoiType;

import java.util.ArrayList;

class PoiChildClickListener implements ExpandableListView.OnChildClickListener {

	final PoiNearSearchList list;
	
	PoiChildClickListener(PoiNearSearchList list) {
		this.list = list;
	}
	
	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		// childLists is indexed by group and then by child, matching the expandable list's
		// positions.
		ArrayList childList = (ArrayList) list.typeAdapter.childLists
				.get(groupPosition);
		MyPoiType poiType = (MyPoiType) childList.get(childPosition);
		list.searchNearby(poiType);

		// Returning true consumes the click.
		return true;
	}

};
