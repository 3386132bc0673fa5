/*
 * Returns the tapped station to the caller as the activity result. The result holds its name, plus
 * latitude and longitude as strings in integer millionths of a degree, such as "25040000". This is
 * the format AlarmsAdapter and AlarmLocationListener later parse. The POI comes from the row
 * view's tag.
 */
package com.zt.mobile.travelwisdom.cscx_gjalarm;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.mapapi.search.MKPoiInfo;

class StationItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final StationListActivity activity;

	StationItemClickListener(StationListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		MKPoiInfo poi = (MKPoiInfo) view.getTag();
		Intent data = new Intent();
		data.putExtra("station", poi.name);
		data.putExtra("lat", (new StringBuilder()).append(poi.pt.getLatitudeE6()).toString());
		data.putExtra("lng", (new StringBuilder(String.valueOf(poi.pt.getLongitudeE6()))).toString());
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
