/*
 * Back-button click handler that reuses a TwActivity's back-key handling.
 */
package com.zt.mobile.travelwisdom;

import android.view.KeyEvent;
import android.view.View;

class BackClickListener implements View.OnClickListener
{
	final TwActivity activity;

	BackClickListener(TwActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View v)
	{
		// The KeyEvent passed is null, so onKeyDown must handle back without reading the event.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
	}
}
