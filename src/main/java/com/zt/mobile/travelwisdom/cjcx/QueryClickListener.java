/*
 * Validates the route panel's start and end entries and opens the route result screen with both
 * locations. It starts the result screen only when both fields are non-empty and the locations
 * differ.
 */
package com.zt.mobile.travelwisdom.cjcx;

import android.content.Intent;
import android.view.View;

import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.cscx.XlghCzcFaActivity;
import com.zt.mobile.travelwisdom.entity.MyLocation;
import com.zt.mobile.travelwisdom.util.MyUtils;
import com.zt.mobile.travelwisdom.util.PerfHelper;

class QueryClickListener implements View.OnClickListener {
	final RoutePanel panel;
	
	QueryClickListener(RoutePanel routePanel) {
		panel = routePanel;
	}

	@Override
	public void onClick(View view) {
		panel.hideKeyboard();
		
		String start = panel.startEdit.getText().toString().trim();
		String end = panel.endEdit.getText().toString().trim();
		// After trim() the text cannot be null, so only the empty check can fail here.
		if (start == null || start.length() == 0) {
			MyUtils.showToast("请输入起点");
        } else if (end == null || end.length() == 0) {
        	MyUtils.showToast("请输入终点");
        } else {
        	// If the typed name no longer matches the held location, the MyLocation stored in the
        	// field's tag is used instead. That tag is the one set by RoutePanel, the picker
        	// result or a swap.
        	if (panel.startLocation == null || !start.equals(panel.startLocation.name)) {
        		panel.startLocation = (MyLocation) panel.startEdit.getTag();
        	}
        	if (panel.endLocation == null || !end.equals(panel.endLocation.name)) {
        		panel.endLocation = (MyLocation) panel.endEdit.getTag();
        	}
        	// A start and end that isEquals treats as the same stop the query with a toast.
        	if (panel.startLocation.isEquals(panel.endLocation)) {
        		MyUtils.showToast("请输入不同的起点和终点");
        	} else {
        		Intent intent = new Intent();
        		intent.setClass(panel.activity, XlghCzcFaActivity.class);
            	
        		String myLocation = panel.activity.getResources().getString(R.string.my_location);
        		// When the start is the user's own position, the map centre comes from the
        		// coordinates saved under loc_lat and loc_lng. Otherwise it is the start
        		// location's own point.
        		if (myLocation.equals(panel.startLocation.name)) {
        			intent.putExtra("centerLat", PerfHelper.getIntData("loc_lat"));
                	intent.putExtra("centerLon", PerfHelper.getIntData("loc_lng"));
                 } else {
                	intent.putExtra("centerLat", panel.startLocation.lat);
                	intent.putExtra("centerLon", panel.startLocation.lng);
                 }
                 intent.putExtra("start", panel.startLocation);
                 intent.putExtra("end", panel.endLocation);
              
                 panel.activity.startActivity(intent);
        	}
        }
	}

}
