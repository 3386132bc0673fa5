/*
 * Closes the POI dialog and hands the tapped POI, taken from the adapter's items at the clicked
 * position, to the dialog's callback.
 */
package com.zt.mobile.travelwisdom.cscx_czc;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.mapapi.search.MKPoiInfo;

class PoiItemClickListener implements android.widget.AdapterView.OnItemClickListener
{

	final PoiPageDialog dialog;

	PoiItemClickListener(PoiPageDialog dialog)
	{
		this.dialog = dialog;
	}

	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		dialog.dismiss();
		dialog.callback.onPoiChosen(dialog, (MKPoiInfo)dialog.adapter.items.get(position));
	}
}
