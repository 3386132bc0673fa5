/*
 * Handles a tap on an airport row: it closes the drawer, reads the AirportItem that AirportAdapter
 * tagged on the row, and reloads content only when a different airport was picked.
 */
package com.zt.mobile.travelwisdom.cscx;

import android.view.View;
import android.widget.AdapterView;

class AirportItemClickListener implements AdapterView.OnItemClickListener{
	final AirportBusActivity activity;
	
	AirportItemClickListener(AirportBusActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.drawer.animateClose();
		
		AirportItem item = (AirportItem) view.getTag();
		if(!item.airportId.equals(activity.currentItem.airportId)){
			activity.currentItem = item;
			activity.loadContent();
		}
	}
	
}
