package com.zt.mobile.travelwisdom.cscx_czc;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.mapapi.search.MKPoiInfo;

class PoiItemClickListener implements android.widget.AdapterView.OnItemClickListener
{

	final PoiPageDialog dialog;

	PoiItemClickListener(PoiPageDialog poipagedialog)
	{
		dialog = poipagedialog;
	}

	public void onItemClick(AdapterView adapterview, View view, int i, long l)
	{
		dialog.dismiss();
		dialog.callback.onPoiChosen(dialog, (MKPoiInfo)dialog.adapter.items.get(i));
	}
}
