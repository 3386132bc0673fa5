/*
 * Handles UpdateCheckThread results on the AppUpdater's handler thread. what 0 closes the progress
 * dialog and, unless the check is forced, shows a toast with the current version; what 1 opens the
 * update dialog.
 */
package com.zt.mobile.travelwisdom;

import android.os.Handler;
import android.os.Message;

import com.zt.mobile.travelwisdom.util.MyUtils;

class UpdateHandler extends Handler
{
	final AppUpdater owner;

	UpdateHandler(AppUpdater owner)
	{
		this.owner = owner;
	}

	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 0:
			MyUtils.dismissProcessDialog();
			// The version shown here is the installed one, read from the package manager.
			if (!this.owner.forced) MyUtils.showToast("已经是最新版本：" + this.owner.getVersionName());
			break;

		case 1:
			owner.showUpdateDialog();
			break;

		default:
			break;
		}
		super.handleMessage(msg);
	}

}
