/*
 * Shows the owner's hint view on each text change. Unless a fade is already running, it sets
 * owner.fading and posts a StartAnimationRunnable to the handler.
 */
package com.zt.mobile.travelwisdom.cjcx;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SingleCityHintFadeWatcher implements TextWatcher {
	final CityListActivityTmp owner;

	SingleCityHintFadeWatcher(final CityListActivityTmp owner) {
		this.owner = owner;
	}

	@Override
	public void afterTextChanged(Editable s) {
		owner.hintView.setVisibility(View.VISIBLE);
		if (!owner.fading) {
			// The flag is set before posting, so later edits add no further fades until it is
			// cleared.
			owner.fading = true;
			owner.handler.post(new StartAnimationRunnable(this));
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}
}
