/*
 * Runs the update check on a worker thread and reports 1 (update found) or 0 to the AppUpdater's
 * handler.
 */
package com.zt.mobile.travelwisdom;

class UpdateCheckThread extends Thread
{
	final AppUpdater owner;

	UpdateCheckThread(AppUpdater owner)
	{
		this.owner = owner;
	}

	public void run()
	{
		int msgCode = 0;
		if (this.owner.checkForUpdate()) msgCode = 1;
		this.owner.handler.sendEmptyMessage(msgCode);
	}
}
