/*
 * On a list item click, sends message code 1002 with the clicked position to the panel's handler,
 * then hides the panel's drawer.
 */
package com.zt.mobile.travelwisdom.cscx_czc;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

class ListItemClickListener implements android.widget.AdapterView.OnItemClickListener
{

	final TaxiPanel owner;

	ListItemClickListener(TaxiPanel owner)
	{
		this.owner = owner;

	}

	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		Message message = new Message();
		message.what = 1002;
		message.arg1 = position;
		owner.handler.sendMessage(message);
		owner.hideDrawer();
	}
}
