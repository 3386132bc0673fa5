/*
 * Dialog button handler that closes the dialog and reopens location entry on the activity with
 * empty text.
 */
package com.zt.mobile.travelwisdom.cscx_czc;

import android.content.DialogInterface;

class ResetLocationListener implements android.content.DialogInterface.OnClickListener
{

	final CzcActivity activity;

	ResetLocationListener(CzcActivity activity)
	{
		this.activity = activity;

	}

	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		activity.openLocationChoice("");
	}
}
