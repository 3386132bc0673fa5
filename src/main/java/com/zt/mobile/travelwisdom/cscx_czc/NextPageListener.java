package com.zt.mobile.travelwisdom.cscx_czc;

import android.view.View;

class NextPageListener implements android.view.View.OnClickListener
{

	final PoiPageDialog dialog;

	NextPageListener(PoiPageDialog poipagedialog)
	{
		dialog = poipagedialog;
	}

	public void onClick(View view)
	{
		dialog.overlay.setVisibility(0);
		dialog.callback.onNextPage();
	}
}
