/*
 * Toggles a POI type group on tap. Expanding also selects the group, which scrolls it into view.
 */
package com.zt.mobile.travelwisdom.csfw;

import android.view.View;
import android.widget.ExpandableListView;

class PoiGroupClickListener implements ExpandableListView.OnGroupClickListener {

	final PoiNearSearchList list;
	
	PoiGroupClickListener(PoiNearSearchList list) {
		this.list = list;
	}
	
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		if (list.poiTypeList.isGroupExpanded(groupPosition)) {
			list.poiTypeList.collapseGroup(groupPosition);
		} else {
			list.poiTypeList.expandGroup(groupPosition);
			list.poiTypeList.setSelectedGroup(groupPosition);
		}
		// Returning true consumes the click, so the list's own toggle does not run as well and
		// undo this one.
		return true;
	}

};
