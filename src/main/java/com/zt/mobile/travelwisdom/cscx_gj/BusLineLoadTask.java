/*
 * Loads one bus line into BusLineMapActivity. It reads the BusLineMkId and spoint extras, both
 * defaulting to 0, stores spoint as startIndex, and passes the matching cached MKBusLineResult
 * through access$600.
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
		BusLineMapActivity.access$600(this.mActivity, (MKBusLineResult) BusLineResultList.busLineResults.get(lineId));
		
	}
}
