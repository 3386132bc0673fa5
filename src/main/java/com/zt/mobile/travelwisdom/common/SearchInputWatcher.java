/*
 * Runs a location search after every edit. Each time, even when the box is left empty, the trimmed
 * text is stored as the activity's keyword and then search is called.
 */
package com.zt.mobile.travelwisdom.common;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 位置输入框变化响应类
 */
class SearchInputWatcher implements TextWatcher {
	final LocationChoiceActivity activity;

	SearchInputWatcher(LocationChoiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.keyword = s.toString().trim();
		activity.search();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
