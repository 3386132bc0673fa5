/*
 * Previous-page button handler: shows the dialog's overlay view, then asks the callback for the
 * previous page.
 */
package com.zt.mobile.travelwisdom.cscx_czc;

import android.view.View;

class PrevPageListener implements android.view.View.OnClickListener
{

	final PoiPageDialog dialog;

	PrevPageListener(PoiPageDialog dialog)
	{
		this.dialog = dialog;
	}

	public void onClick(View view)
	{
		dialog.overlay.setVisibility(View.VISIBLE);
		dialog.callback.onPrevPage();
	}
}
