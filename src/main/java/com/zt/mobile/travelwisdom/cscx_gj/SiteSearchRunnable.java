/*
 * Deferred task that starts its SiteBusLineResultList's POI search when the posted delay ends.
 */
package com.zt.mobile.travelwisdom.cscx_gj;

class SiteSearchRunnable implements Runnable{
	final SiteBusLineResultList activity;

	SiteSearchRunnable(SiteBusLineResultList ctx){
		this.activity=ctx;
	}
    @Override
    public void run()
    {
    	activity.searchPoiInCity();
    }
}
