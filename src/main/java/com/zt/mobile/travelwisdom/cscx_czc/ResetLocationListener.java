package com.zt.mobile.travelwisdom.cscx_czc;

import android.content.DialogInterface;

class ResetLocationListener implements android.content.DialogInterface.OnClickListener
{

	final CzcActivity activity;

	ResetLocationListener(CzcActivity mainactivity)
	{
		activity = mainactivity;

	}

	public void onClick(DialogInterface dialoginterface, int i)
	{
		dialoginterface.dismiss();
		activity.openLocationChoice("");
	}
}
