/*
 * Text-only grid of MyPoiType cells for PoiNearSearchList, using the same item layout as the icon
 * grid. The icon is hidden once when a cell is inflated. Each bind sets the name and a
 * PoiTypeGridClickListener for that type.
 */
package com.zt.mobile.travelwisdom.csfw;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.entity.MyPoiType;

import java.util.List;

class PoiTypeGridAdapter extends BaseAdapter {

	final PoiNearSearchList searchList;
	List items;

	PoiTypeGridAdapter(PoiNearSearchList searchList, List items) {
		this.searchList = searchList;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(searchList.context).inflate(R.layout.poi_grid_item, null);
			// The icon is hidden only at inflate time. Nothing in this adapter shows it again, so
			// recycled cells keep it GONE.
			convertView.findViewById(R.id.poi_grid_icon).setVisibility(View.GONE);
		}
		MyPoiType type = (MyPoiType) items.get(position);
		((TextView) convertView.findViewById(R.id.poi_grid_name)).setText(type.name);
		// The listener is rebound on each call, so a recycled cell acts on the type it now shows.
		convertView.setOnClickListener(new PoiTypeGridClickListener(this, type));
		return convertView;
	}
}
