/*
 * Applies a choice from the start-point mode dialog, where the picked index is the mode (0, 1 or
 * 2). Picking the current mode again only reopens location entry for mode 2; picking a different
 * mode clears both points and sets up that mode.
 */
package com.zt.mobile.travelwisdom.cscx_czc;

import android.content.DialogInterface;

class ModeChoiceListener implements android.content.DialogInterface.OnClickListener
{

	final CzcActivity activity;
	private final String choices[];

	ModeChoiceListener(CzcActivity activity, String choices[])
	{
		this.activity = activity;

		this.choices = choices;
	}

	public void onClick(DialogInterface dialog, int mode)
	{
		if(activity.inputMode == mode)
		{
			if(mode == 2)
			{
				String place = activity.startPointText.getText().toString();
				// The current text is passed as a prefill only when it differs from the fixed
				// placeholder string; otherwise location entry opens empty.
				if(!"\u624B\u52A8\u8F93\u5165\u4F4D\u7F6E".equals(place))
					activity.openLocationChoice(place);
				else
					activity.openLocationChoice("");
			}
			dialog.dismiss();
		} else
		{
			activity.hideToggleButton();
			activity.inputMode = mode;
			activity.startPoint = null;
			activity.endPoint = null;
			if(mode == 0)
				activity.startPointText.setText(choices[mode]);
			else
			if(mode == 1)
			{
				// Mode 1 also turns on the range overlay, added only if absent so repeated picks
				// don't stack copies.
				activity.startPointText.setText("\u5730\u56FE\u9009\u70B9");
				activity.rangeVisible = true;
				if(!activity.mapView.getOverlays().contains(activity.rangeOverlay))
					activity.mapView.getOverlays().add(activity.rangeOverlay);
			} else
			if(mode == 2)
			{
				activity.startPointText.setText(choices[mode]);
				activity.openLocationChoice("");
			}
			dialog.dismiss();
		}
	}
}
