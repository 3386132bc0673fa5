/*
 * After each edit, reads the search input's own text rather than the Editable passed in, trims it
 * into keyword and refreshes the suggestions. An empty box still triggers a refresh.
 */
package com.zt.mobile.travelwisdom.common;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 关键字输入框变化响应类
 */
class SearchTextWatcher implements TextWatcher {
	final SuggestionListActivity activity;

	SearchTextWatcher(SuggestionListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.keyword = activity.searchInput.getText().toString().trim();
		activity.refreshSuggestions();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
