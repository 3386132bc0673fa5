/*
 * Shows BusActivity's clear button while the arrival city text is non-empty and hides it with GONE
 * once the text is empty. It checks after each change, and the other two callbacks do nothing.
 */
package com.zt.mobile.travelwisdom.setting;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/** 到达城市修改事件: 有文字时显示清除按钮 */
class ArriveCityWatcher implements TextWatcher {

	final BusActivity activity;

	ArriveCityWatcher(BusActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
