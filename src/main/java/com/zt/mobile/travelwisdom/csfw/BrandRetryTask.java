/*
 * Runnable that only asks the brand list activity to build its index bar when it runs.
 */
package com.zt.mobile.travelwisdom.csfw;

class BrandRetryTask implements Runnable {

	final BrandListActivity activity;
	
	BrandRetryTask(BrandListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.buildIndexBar();
	}

};
