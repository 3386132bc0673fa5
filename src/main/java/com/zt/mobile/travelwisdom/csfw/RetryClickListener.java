package com.zt.mobile.travelwisdom.csfw;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

	final BrandListActivity activity;
	
	RetryClickListener(BrandListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.finish();
	}
};
