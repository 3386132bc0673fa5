/*
 * Dialog choice handler for the search range. It stores the chosen index, shows the matching label
 * in the distance input and closes the dialog.
 */
package com.zt.mobile.travelwisdom.csfw;

import android.content.DialogInterface;

class PoiRangeChoiceListener implements DialogInterface.OnClickListener {

	final PoiNearSearchList list;
	private final String[] ranges;
	
	PoiRangeChoiceListener(PoiNearSearchList list, String[] ranges) {
		this.list = list;
		this.ranges = ranges;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which indexes straight into ranges, so the array must match the dialog's item order.
		list.selectedRange = which;
		list.distanceInput.setText(ranges[which]);

		dialog.dismiss();
	}

};
