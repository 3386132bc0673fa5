package com.zt.mobile.travelwisdom;

import com.zt.mobile.travelwisdom.util.Common;

class JumpToMainRunnable implements Runnable
{
	final StartActivity activity;

	JumpToMainRunnable(StartActivity activity)
	{
		this.activity = activity;
	}

	public void run()
	{
		if (this.activity.isFinishing()) return;
		Common.callClearIntent(this.activity.context, null, MainActivity.class);
		this.activity.finish();
	}
}
