/*
 * Handles the location source dialog. Choice 0 uses the current location directly. Choices 1 and 2
 * open a picker activity for a result, and the request codes 2 and 1 tell their results apart. Any
 * other index only closes the dialog.
 */
package com.zt.mobile.travelwisdom.csfw;

import android.content.DialogInterface;
import android.content.Intent;

import com.zt.mobile.travelwisdom.common.LocationActivity;
import com.zt.mobile.travelwisdom.common.LocationChoiceActivity;
import com.zt.mobile.travelwisdom.entity.MyLocation;
import com.zt.mobile.travelwisdom.util.PerfHelper;

class PoiSourceChoiceListener implements DialogInterface.OnClickListener {

	final PoiNearSearchList list;
	
	PoiSourceChoiceListener(PoiNearSearchList list) {
		this.list = list;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		// Builds a type-2 location with a fixed name, takes the province from stored preferences
		// and shows the name on the location button.
		case 0:
			list.currentLocation = new MyLocation();
			list.currentLocation.name = list.getResources().getString(
					2131165211);
			list.currentLocation.type = 2;
			list.province = PerfHelper.getStringData("loc_province");
			list.locationButton.setText(list.currentLocation.name);
			break;
		// Passes the button's current text as the starting location, with fromCzc set and isStart
		// cleared.
		case 1: {
			String address = list.locationButton.getText().toString();
			Intent intent = new Intent(list.context, LocationChoiceActivity.class);
			intent.putExtra("location", address);
			intent.putExtra("fromCzc", true);
			intent.putExtra("isStart", false);
			list.startActivityForResult(intent, 2);
		}
			break;
		case 2: {
			Intent intent = new Intent(list.context, LocationActivity.class);
			list.startActivityForResult(intent, 1);
		}
			break;
		}
		// Reached after every choice, so the dialog always closes.
		dialog.dismiss();
	}

};
