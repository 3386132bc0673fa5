/*
 * Submit-button click listener that hands all work to the activity's submitFeedback method.
 */
package com.zt.mobile.travelwisdom.setting;

import android.view.View;

class FeedBackSubmitListener implements View.OnClickListener {

	final FeedBackActivity activity;

	FeedBackSubmitListener(FeedBackActivity feedBackActivity) {
		activity = feedBackActivity;
	}

	@Override
	public void onClick(View v) {
		activity.submitFeedback();
	}

}
