/*
 * Click listener for the clear-cache dialog button: it shows a progress dialog, then starts a
 * CacheClearThread so the removal runs off the UI thread.
 */
package com.zt.mobile.travelwisdom.setting;

import android.content.DialogInterface;

import com.zt.mobile.travelwisdom.util.MyUtils;

class CacheClearConfirmListener implements DialogInterface.OnClickListener {

	final SettingsActivity activity;

	CacheClearConfirmListener(SettingsActivity settingsActivity) {
		activity = settingsActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		MyUtils.showProcessDialog(activity.context, "正在清除缓存...");
		new CacheClearThread(this).start();
	}

}
