package com.zt.mobile.travelwisdom.cscx_czc;

import android.view.View;

class PrevPageListener implements android.view.View.OnClickListener
{

	final PoiPageDialog dialog;

	PrevPageListener(PoiPageDialog poipagedialog)
	{
		dialog = poipagedialog;
	}

	public void onClick(View view)
	{
		dialog.overlay.setVisibility(0);
		dialog.callback.onPrevPage();
	}
}
