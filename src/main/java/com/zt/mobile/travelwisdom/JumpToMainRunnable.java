/*
 * Delayed splash exit that opens HelpActivity until "p_first_show_help" is true, then
 * MainActivity.
 */
package com.zt.mobile.travelwisdom;

import com.zt.mobile.travelwisdom.setting.HelpActivity;
import com.zt.mobile.travelwisdom.util.Common;
import com.zt.mobile.travelwisdom.util.PerfHelper;

class JumpToMainRunnable implements Runnable
{
	final StartActivity activity;

	JumpToMainRunnable(StartActivity activity)
	{
		this.activity = activity;
	}

	public void run()
	{
		// Does nothing once the activity is finishing, so a late run cannot open a screen after
		// the user has left.
		if (this.activity.isFinishing()) return;
		Common.callClearIntent(this.activity.context, null, PerfHelper.getBooleanData("p_first_show_help") ? MainActivity.class : HelpActivity.class);
		this.activity.finish();
	}
}
