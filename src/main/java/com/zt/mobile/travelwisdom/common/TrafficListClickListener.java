/*
 * Expand-list button handler. It sends SHOW_LIST_DRAWER with arg1 = 1 and a copy of the manager's
 * traffic list as obj.
 */
package com.zt.mobile.travelwisdom.common;

import android.os.Message;
import android.view.View;

import com.zt.mobile.travelwisdom.util.BonConstants;

import java.util.ArrayList;
import java.util.List;

class TrafficListClickListener implements View.OnClickListener {

	final TrafficOverlayManager controller;

	TrafficListClickListener(TrafficOverlayManager manager) {
		super();
		controller = manager;
	}

	public void onClick(View v) {
		Message msg = new Message() ;
		msg.what = BonConstants.SHOW_LIST_DRAWER ;
		msg.arg1 = 1 ;
		// A null or empty list is rebuilt from the Traffic record of each marker now on the
		// overlay, in overlay order.
		if(controller.trafficList == null || controller.trafficList.size() == 0){
			controller.trafficList = new ArrayList() ;
			for(int i = 0; i < controller.overlay.size(); i++){
				TrafficOverlayItem item = (TrafficOverlayItem)controller.overlay.getItem(i) ;
				controller.trafficList.add(item.traffic) ;
			}
		}
		// A copy is sent so the receiver keeps its list while the manager replaces or refills its
		// own.
		List list = new ArrayList() ;
		list.addAll(controller.trafficList);
		msg.obj = list ;
		controller.handler.sendMessage(msg);
	}
}
