/*
 * Next-page button handler: shows the dialog's overlay view, then asks the callback for the next
 * page.
 */
package com.zt.mobile.travelwisdom.cscx_czc;

import android.view.View;

class NextPageListener implements android.view.View.OnClickListener
{

	final PoiPageDialog dialog;

	NextPageListener(PoiPageDialog dialog)
	{
		this.dialog = dialog;
	}

	public void onClick(View view)
	{
		dialog.overlay.setVisibility(View.VISIBLE);
		dialog.callback.onNextPage();
	}
}
