/*
 * Applies a model picked in a dialog. The entry at the clicked index in modelOptions becomes
 * modelFilter and the label text, then the dialog closes, so the list must match the dialog's
 * items in order.
 */
package com.zt.mobile.travelwisdom.cjcx;

import android.content.DialogInterface;

class FilterModelOptionListener implements DialogInterface.OnClickListener {
	
	final FilterActivity activity;

	FilterModelOptionListener(FilterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String option = (String)activity.modelOptions.get(which);
		activity.modelFilter = option;
		activity.modelView.setText(option);
		dialog.dismiss();
	}
}
