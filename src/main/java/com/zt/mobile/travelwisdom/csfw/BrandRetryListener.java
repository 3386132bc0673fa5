/*
 * Retry tap handler: it puts the error area back into its loading state and detaches the click
 * listener from the error text, so further taps do nothing while loading. It then starts another
 * brand load.
 */
package com.zt.mobile.travelwisdom.csfw;

import android.view.View;

class BrandRetryListener implements View.OnClickListener {

	final BrandListActivity activity;
	
	BrandRetryListener(BrandListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.errorText.setText(activity.context.getResources().getString(
				2131165228));
		activity.errorProgress.setVisibility(View.VISIBLE);
		activity.errorView.setVisibility(View.VISIBLE);
		activity.errorText
				.setOnClickListener(null);
		activity.loadBrands();
	}
	
};
