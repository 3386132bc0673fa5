package com.zt.mobile.travelwisdom.cscx_czc;

import android.content.DialogInterface;

class ModeChoiceListener implements android.content.DialogInterface.OnClickListener
{

	final CzcActivity activity;
	private final String choices[];

	ModeChoiceListener(CzcActivity mainactivity, String as[])
	{
		activity = mainactivity;

		choices = as;
	}

	public void onClick(DialogInterface dialoginterface, int i)
	{
		if(activity.inputMode == i)
		{
			if(i == 2)
			{
				String var = activity.startPointText.getText().toString();
				if(!"\u624B\u52A8\u8F93\u5165\u4F4D\u7F6E".equals(var))
					activity.openLocationChoice(var);
				else
					activity.openLocationChoice("");
			}
			dialoginterface.dismiss();
		} else
		{
			activity.hideToggleButton();
			activity.inputMode = i;
			activity.startPoint = null;
			activity.endPoint = null;
			if(i == 0)
				activity.startPointText.setText(choices[i]);
			else
			if(i == 1)
			{
				activity.startPointText.setText("\u5730\u56FE\u9009\u70B9");
				activity.rangeVisible = true;
				if(!activity.mapView.getOverlays().contains(activity.rangeOverlay))
					activity.mapView.getOverlays().add(activity.rangeOverlay);
			} else
			if(i == 2)
			{
				activity.startPointText.setText(choices[i]);
				activity.openLocationChoice("");
			}
			dialoginterface.dismiss();
		}
	}
}
