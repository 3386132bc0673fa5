/*
 * Loads one bus line into BusLineMapActivity. It reads the BusLineMkId and spoint extras, both
 * defaulting to 0, stores spoint as startIndex, and passes the matching cached MKBusLineResult
 * to showBusLine.
 */
package com.zt.mobile.travelwisdom.cscx_gj;

import android.content.Intent;

import com.baidu.mapapi.search.MKBusLineResult;

class BusLineLoadTask  implements Runnable{
	final BusLineMapActivity mActivity;

	BusLineLoadTask(BusLineMapActivity activity) {
		this.mActivity = activity;
	}
	@Override
	public void run() {
		Intent intent = mActivity.getIntent();
		int lineId = intent.getIntExtra("BusLineMkId", 0);
		mActivity.startIndex  = intent.getIntExtra("spoint", 0);
		this.mActivity.showBusLine((MKBusLineResult) BusLineResultList.busRouteResults.get(lineId));
		
	}
}
