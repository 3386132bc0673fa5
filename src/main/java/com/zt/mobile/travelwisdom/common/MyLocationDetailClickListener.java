/*
 * Opens PoiDetailActivity for the user's current location when the location detail is tapped. It
 * removes the location view first. It then builds a MyPoiInfo from the address, city and
 * coordinates saved in PerfHelper, plus the live accuracy from the activity's locationData, and
 * sends it as the "data" extra with type 2.
 */
package com.zt.mobile.travelwisdom.common;

import android.content.Intent;
import android.view.View;

import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.entity.MyPoiInfo;
import com.zt.mobile.travelwisdom.poi.PoiDetailActivity;
import com.zt.mobile.travelwisdom.util.PerfHelper;

/**
 * 定位信息详情点击监听类
 */
class MyLocationDetailClickListener implements View.OnClickListener {
	final BaiduMapActivity activity;

	MyLocationDetailClickListener(BaiduMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.removeMyLocationView();
		Intent intent = new Intent(activity.context, PoiDetailActivity.class);
		MyPoiInfo poi = new MyPoiInfo();
		poi.ePoiType = 100;
		poi.address = PerfHelper.getStringData("loc_addr");
		poi.shortname = activity.getResources().getString(
				R.string.my_location);
		// The cast truncates the accuracy, so 35.8 becomes 35.
		poi.offset = (int) activity.locationData.accuracy;
		poi.city = PerfHelper.getStringData("loc_city");
		poi.lat = PerfHelper.getIntData("loc_lat");
		poi.lng = PerfHelper.getIntData("loc_lng");
		intent.putExtra("data", poi);
		intent.putExtra("type", 2);
		activity.startActivity(intent);
	}
}
