/*
 * Closes the BrandListActivity by calling finish on any click, whichever view was clicked.
 */
package com.zt.mobile.travelwisdom.csfw;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	final BrandListActivity activity;
	
	BackClickListener(BrandListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.finish();
	}
};
