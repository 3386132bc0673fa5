/*
 * Dialog button listener whose click does nothing, so pressing the button only lets the dialog
 * close, as AlertDialog buttons do by default.
 */
package com.zt.mobile.travelwisdom.setting;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {

	final SettingsActivity activity;

	DialogCancelListener(SettingsActivity settingsActivity) {
		activity = settingsActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
