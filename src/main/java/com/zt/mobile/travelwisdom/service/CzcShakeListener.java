/*
 * Bridges shake events from ShakeService to the ride screen: onShake starts CzcActivity with a
 * shake flag and the stored latitude and longitude.
 */
package com.zt.mobile.travelwisdom.service;

import android.content.Intent;

import com.zt.mobile.travelwisdom.cscx_czc.CzcActivity;
import com.zt.mobile.travelwisdom.util.PerfHelper;

/**
 * service传过来的摇一摇事件
 */
class CzcShakeListener implements ShakeListener {
	final ShakeService service;
	
	CzcShakeListener(ShakeService service) {
		this.service = service;
	}
	
	/**
	 * 摇一摇事件触发
	 * 传递摇一摇消息及当前位置并启动CzcActivity
	 */
	@Override
	public void onShake() {
		Intent intent = new Intent(service.getApplicationContext(), CzcActivity.class);
		intent.putExtra("isShake", true);
		// NEW_TASK is needed because the activity is launched from a service context, not from
		// another activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("centerLat", PerfHelper.getIntData("loc_lat"));
		intent.putExtra("centerLon", PerfHelper.getIntData("loc_lng"));
		service.startActivity(intent);
	}
}
