/*
 * Feeds the four-column grid of one stop group: one cell per line name calling at the stop. A tap
 * on a cell opens the line search for that name in the group's city.
 */
package com.zt.mobile.travelwisdom.cscx_gj;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zt.mobile.travelwisdom.R;

import java.util.List;

class StationGridAdapter extends BaseAdapter {
	final SiteBusLineResultList owner;
	private final List lineNames;
	final int groupIndex;

	StationGridAdapter(SiteBusLineResultList owner, List lineNames, int groupIndex) {
		this.owner = owner;
		this.lineNames = lineNames;
		this.groupIndex = groupIndex;
	}

	public int getCount() {
		return this.lineNames.size();
	}

	public Object getItem(int position) {
		return this.lineNames.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(this.owner).inflate(R.layout.bus_site_grid_item, null);
		}
		String name = (String) this.lineNames.get(position);
		((TextView) convertView).setText(name);
		convertView.setOnClickListener(new BusLineStationClickListener(this, name));
		return convertView;
	}
}
