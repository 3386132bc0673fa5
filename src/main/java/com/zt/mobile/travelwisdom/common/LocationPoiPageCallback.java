/*
 * Connects a paged POI dialog to the activity's search. The page buttons request another result
 * page. Picking a POI copies its point, name and city into chosenLocation, closes the dialog and
 * returns the result.
 */
package com.zt.mobile.travelwisdom.common;

import com.baidu.mapapi.search.MKPoiInfo;
import com.zt.mobile.travelwisdom.cscx_czc.PoiPageDialog;

class LocationPoiPageCallback implements com.zt.mobile.travelwisdom.cscx_czc.PoiPageCallback{
	final LocationChoiceActivity activity;
	
	LocationPoiPageCallback(LocationChoiceActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onNextPage() {
		this.activity.search.goToPoiPage(activity.pageIndex);
	}

	@Override
	public void onPrevPage() {
		// Next page asks for pageIndex and previous for pageIndex - 2. From pageIndex 3 that means
		// pages 3 and 1.
		this.activity.search.goToPoiPage(activity.pageIndex - 2);
	}
	@Override
	public void onPoiChosen(PoiPageDialog dialog, MKPoiInfo poiInfo) {
		this.activity.chosenLocation.setPoint(poiInfo.pt.getLatitudeE6(), poiInfo.pt.getLongitudeE6());
		this.activity.chosenLocation.name = poiInfo.name;
		this.activity.chosenLocation.city = poiInfo.city;
		
		dialog.dismiss();
		// Clearing poiDialog before returnResult drops the activity's reference to the dialog that
		// was just closed.
		this.activity.poiDialog = null;
		this.activity.returnResult();
	}
}
