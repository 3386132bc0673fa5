/*
 * Holds one airport's id and display name, as parsed from the airport list response, plus its
 * owning activity.
 */
package com.zt.mobile.travelwisdom.cscx;

import com.zt.mobile.travelwisdom.entity.Entity;

/**
 * 机场项
 *
 */
class AirportItem extends Entity {
	public String airportId;
	public String airportName;
	final AirportBusActivity activity;
	
	AirportItem(AirportBusActivity activity){
		super();
		this.activity = activity;
	}
}
