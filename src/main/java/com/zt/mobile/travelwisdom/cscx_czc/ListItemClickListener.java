package com.zt.mobile.travelwisdom.cscx_czc;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

class ListItemClickListener implements android.widget.AdapterView.OnItemClickListener
{

	final TaxiPanel owner;

	ListItemClickListener(TaxiPanel taxipanel)
	{
		owner = taxipanel;

	}

	public void onItemClick(AdapterView adapterview, View view, int i, long l)
	{
		Message message = new Message();
		message.what = 1002;
		message.arg1 = i;
		owner.handler.sendMessage(message);
		owner.hideDrawer();
	}
}
