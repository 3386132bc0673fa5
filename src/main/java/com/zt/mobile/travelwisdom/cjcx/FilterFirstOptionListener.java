package com.zt.mobile.travelwisdom.cjcx;

import android.content.DialogInterface;

class FilterFirstOptionListener implements DialogInterface.OnClickListener {
	
	final FilterActivity activity;

	FilterFirstOptionListener(FilterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		String option = (String)activity.modelOptions.get(arg1);
		activity.modelFilter = option;
		activity.modelView.setText(option);
		arg0.dismiss();
	}
}
