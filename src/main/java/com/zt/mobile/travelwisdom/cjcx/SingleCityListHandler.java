/*
 * Updates the city screen on the UI thread from load and search messages. Every message first
 * hides the status panel.
 */
package com.zt.mobile.travelwisdom.cjcx;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zt.mobile.travelwisdom.util.MyUtils;

class SingleCityListHandler extends Handler {
	final CityListActivityTmp activity;

	SingleCityListHandler(final CityListActivityTmp activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.statusPanel.setVisibility(View.GONE);
		switch (msg.what) {
		// 200 closes the progress dialog and builds the list adapter.
		case 200:
			MyUtils.dismissProcessDialog();
			activity.setupAdapter();
			break;
		// 201 shows the full error view only while no cities are listed; if a list is already
		// shown, a toast is used so the list stays.
		case 201:
			MyUtils.dismissProcessDialog();
			if (activity.cityAdapter == null || activity.cityAdapter.cities == null
					|| activity.cityAdapter.cities.size() == 0) {
				activity.showError(activity.context.getResources().getString(
						2131165230));
			} else {
				MyUtils.showToast(2131165224);
			}
			break;
		// 202 reports an error only while the list is empty; otherwise it only closes the dialog.
		case 202:
			MyUtils.dismissProcessDialog();
			if (activity.cityAdapter == null || activity.cityAdapter.cities == null
					|| activity.cityAdapter.cities.size() == 0) {
				activity.showError(activity.context.getResources().getString(
						2131165229));
			}
			break;
		// 203 leaves the progress dialog untouched and shows the search results.
		case 203:
			activity.showSearchResults();
			break;
		}

	}
}
