package com.zt.mobile.travelwisdom.cjcx;

import android.content.DialogInterface;

class FilterArrayOptionListener implements DialogInterface.OnClickListener {
	
	final FilterActivity activity;
	private final String[] options;

	FilterArrayOptionListener(FilterActivity activity, String[] options){
		this.activity = activity;
		this.options = options;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		String option = options[arg1];
		activity.timeFilter = option;
		activity.timeView.setText(option);
		arg0.dismiss();
	}
	
}
