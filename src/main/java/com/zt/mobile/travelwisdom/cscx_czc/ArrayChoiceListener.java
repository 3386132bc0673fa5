/*
 * Handles a pick from a list dialog by storing the picked index in the activity's range index,
 * showing the matching label in its range text, and closing the dialog.
 */
package com.zt.mobile.travelwisdom.cscx_czc;

import android.content.DialogInterface;

class ArrayChoiceListener implements android.content.DialogInterface.OnClickListener
{

	final CzcActivity activity;
	private final String choices[];

	ArrayChoiceListener(CzcActivity activity, String choices[])
	{
		this.activity = activity;

		this.choices = choices;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		activity.rangeIndex = which;
		activity.rangeText.setText(choices[which]);
		dialog.dismiss();
	}
}
