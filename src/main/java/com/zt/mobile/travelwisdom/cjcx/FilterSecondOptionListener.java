package com.zt.mobile.travelwisdom.cjcx;

import android.content.DialogInterface;

class FilterSecondOptionListener implements DialogInterface.OnClickListener {
	
	final FilterActivity activity;

	FilterSecondOptionListener(FilterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		String option = (String)activity.stationOptions.get(arg1);
		activity.stationFilter = option;
		activity.stationView.setText(option);
		arg0.dismiss();
	}
}
