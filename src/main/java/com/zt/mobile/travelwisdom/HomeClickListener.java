/*
 * Home-button handler that returns to MainActivity and closes the current screen.
 */
package com.zt.mobile.travelwisdom;

import android.content.Intent;
import android.view.View;

class HomeClickListener implements View.OnClickListener
{
	final TwActivity activity;

	HomeClickListener(TwActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View v)
	{
		Intent intent = new Intent(this.activity.context, MainActivity.class);
		// With CLEAR_TOP, if MainActivity is already in the task, the activities above it close
		// and it comes to the front instead of a second copy being stacked.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		this.activity.startActivity(intent);
		this.activity.finish();
	}
}
