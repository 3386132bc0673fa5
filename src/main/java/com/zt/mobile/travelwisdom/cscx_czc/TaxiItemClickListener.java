/*
 * Click handler for a taxi row's detail area: like ListItemClickListener, sends message code 1002
 * with the row position to the panel's handler, then hides the drawer.
 */
package com.zt.mobile.travelwisdom.cscx_czc;

import android.os.Message;
import android.view.View;

class TaxiItemClickListener  implements android.view.View.OnClickListener {

	private final int  position;
	final TaxiListAdapter owner;
	
	
	TaxiItemClickListener(TaxiListAdapter adapter,int position)
	{
		this.owner =adapter;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		Message message = new Message();
		message.what = 1002;
		message.arg1 = position;
		owner.owner.handler.sendMessage(message);
		owner.owner.hideDrawer();
	}

}
