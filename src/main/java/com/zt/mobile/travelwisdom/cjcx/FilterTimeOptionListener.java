/*
 * Applies a time picked in a dialog. The clicked index is looked up in the array given at
 * construction, so that array must match the dialog's items. The choice becomes timeFilter and the
 * label text.
 */
package com.zt.mobile.travelwisdom.cjcx;

import android.content.DialogInterface;

class FilterTimeOptionListener implements DialogInterface.OnClickListener {
	
	final FilterActivity activity;
	private final String[] options;

	FilterTimeOptionListener(FilterActivity activity, String[] options){
		this.activity = activity;
		this.options = options;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String option = options[which];
		activity.timeFilter = option;
		activity.timeView.setText(option);
		dialog.dismiss();
	}
	
}
