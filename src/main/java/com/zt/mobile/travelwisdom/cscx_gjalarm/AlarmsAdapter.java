/*
 * List adapter for saved alarms. Each row shows the station name and a switch image that is on
 * only for state 1. For any state other than 0, it also shows the distance from the last cached
 * location to the station. Each row gets its own AlarmToggleListener bound to the alarm and
 * position, and carries the alarm as its view tag for the item click handler.
 */
package com.zt.mobile.travelwisdom.cscx_gjalarm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.entity.Alarms;
import com.zt.mobile.travelwisdom.util.BMapUtil;
import com.zt.mobile.travelwisdom.util.PerfHelper;

import java.util.List;

class AlarmsAdapter extends BaseAdapter {
	final AlarmsListActivity listActivity;
	public List alarms;

	public AlarmsAdapter(AlarmsListActivity activity, List alarms) {
		listActivity = activity;
		this.alarms = alarms;
	}

	@Override
	public int getCount() {
		return alarms.size();
	}

	@Override
	public Object getItem(int position) {
		return alarms.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0; item clicks find their alarm through the view tag instead.
		return 0L;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null)
			view = LayoutInflater.from(listActivity.context).inflate(R.layout.alarm_item, null);

		TextView textStation = (TextView) view.findViewById(R.id.textStation);
		TextView textDistance = (TextView) view.findViewById(R.id.textDistance);
		ImageView image = (ImageView) view.findViewById(R.id.image);
		Alarms alarm = (Alarms) alarms.get(position);
		textStation.setText(alarm.station_name);
		if (alarm.isRunning.intValue() == 1)
			image.setImageResource(R.drawable.switch_on);
		else
			image.setImageResource(R.drawable.switch_off);
		// 闹钟未关闭时显示当前位置到站点的距离
		if (alarm.isRunning.intValue() != 0) {
			// lat and lng are stored as integer strings in millionths of a degree, such as
			// "25040000". A non-numeric value makes parseInt throw.
			GeoPoint p1 = new GeoPoint(Integer.parseInt(alarm.lat), Integer.parseInt(alarm.lng));
			// loc_lat and loc_lng are the values AlarmLocationListener writes on each usable fix.
			GeoPoint p2 = new GeoPoint(PerfHelper.getIntData("loc_lat"), PerfHelper.getIntData("loc_lng"));
			textDistance.setVisibility(View.VISIBLE);
			textDistance.setText(BMapUtil.getDistance(DistanceUtil.getDistance(p1, p2)));
		} else {
			textDistance.setVisibility(View.GONE);
		}
		image.setOnClickListener(new AlarmToggleListener(this, alarm, position));
		view.setTag(alarm);
		return view;
	}
}
