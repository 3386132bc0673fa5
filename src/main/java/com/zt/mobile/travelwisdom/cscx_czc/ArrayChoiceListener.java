package com.zt.mobile.travelwisdom.cscx_czc;

import android.content.DialogInterface;

class ArrayChoiceListener implements android.content.DialogInterface.OnClickListener
{

	final CzcActivity activity;
	private final String choices[];

	ArrayChoiceListener(CzcActivity mainactivity, String as[])
	{
		activity = mainactivity;

		choices = as;
	}

	public void onClick(DialogInterface dialoginterface, int i)
	{
		activity.rangeIndex = i;
		activity.rangeText.setText(choices[i]);
		dialoginterface.dismiss();
	}
}
