/*
 * Sends message 1002 to the filter panel's handler, carrying the clicked map button's position tag
 * as arg1, then closes the drawer.
 */
package com.zt.mobile.travelwisdom.poi;

import android.os.Message;
import android.view.View;

final class ShowOnMapClickListener implements View.OnClickListener {
	
	final PoiDrawerListAdapter holder;
	
	
	ShowOnMapClickListener(PoiDrawerListAdapter holder){
		this.holder = holder;
	}
	
	
	@Override
	public void onClick(View v) {
		Message message = new Message();
		message.what = 1002;
		// The tag must be an Integer, and a null tag throws on unboxing.
		message.arg1 = (Integer)v.getTag();
		holder.owner.handler.sendMessage(message);
		//关闭filterPanel
		holder.owner.closeDrawer();
	}
}
