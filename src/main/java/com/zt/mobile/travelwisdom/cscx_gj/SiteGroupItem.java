/*
 * Group row data for the stop list: the displayed stop name, its city and the owning activity.
 */
package com.zt.mobile.travelwisdom.cscx_gj;

import com.zt.mobile.travelwisdom.entity.Entity;

/** 组实例*/
class SiteGroupItem extends Entity {
	public String name;    // 组名
	public String city;
	final SiteBusLineResultList owner;

    SiteGroupItem(SiteBusLineResultList ctx){
		this.owner=ctx;
    	
    }
}
