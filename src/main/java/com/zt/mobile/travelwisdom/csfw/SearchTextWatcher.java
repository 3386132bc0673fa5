/*
 * Text watcher for BrandListActivity. Each text change cancels any animation running on searchBox
 * and shows it again. Unless a fade is already pending, it then posts an AnimationStarter to the
 * activity's handler to run one second later.
 */
package com.zt.mobile.travelwisdom.csfw;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

// 索引字母变化时显示，稍后淡出
class SearchTextWatcher implements TextWatcher {

	final BrandListActivity activity;

	SearchTextWatcher(BrandListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.searchBox.clearAnimation();
		activity.searchBox.setVisibility(View.VISIBLE);
		// The flag stops repeat posts while a timer is queued, so a burst of typing within the
		// second adds no extra timer. Nothing in this class resets the flag.
		if (!activity.fadePending) {
			activity.fadePending = true;
			activity.uiHandler.postDelayed(new AnimationStarter(this), 1000);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
