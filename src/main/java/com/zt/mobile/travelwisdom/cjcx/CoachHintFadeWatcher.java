/*
 * Shows the hint view on every text change. Through the handler, it starts one fade animation at a
 * time, using the fading flag shared with CoachHintFadeEndListener.
 */
package com.zt.mobile.travelwisdom.cjcx;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class CoachHintFadeWatcher implements TextWatcher {
	final CityListActivity activity;
	
	CoachHintFadeWatcher(CityListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		activity.hintView.setVisibility(View.VISIBLE);
		if (!activity.fading) {
			// The flag is set before posting, so edits made during a running fade do not queue
			// more StartAnimationTask runs.
			activity.fading = true;
			activity.handler.post(new StartAnimationTask(this));
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

}
