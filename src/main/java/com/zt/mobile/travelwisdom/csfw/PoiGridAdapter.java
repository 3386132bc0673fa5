/*
 * Fills PoiNearSearchList's grid with one icon-and-name cell per MyPoiType. The icon drawable
 * comes from the type's cindex. Each bind gives the cell a PoiTypeItemClickListener tied to that
 * type.
 */
package com.zt.mobile.travelwisdom.csfw;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.entity.MyPoiType;

import java.util.List;

// 周边服务快捷方式，图标资源id存于cindex
class PoiGridAdapter extends BaseAdapter {

	final PoiNearSearchList searchList;
	/**
	 * Holds the caller's list by reference. Every item must be a MyPoiType for the cast in
	 * getView.
	 */
	List items;

	PoiGridAdapter(PoiNearSearchList searchList, List items) {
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
		if (convertView == null)
			convertView = LayoutInflater.from(searchList.context).inflate(R.layout.poi_grid_item, null);
		MyPoiType type = (MyPoiType) items.get(position);
		((ImageView) convertView.findViewById(R.id.poi_grid_icon)).setImageResource(type.cindex);
		((TextView) convertView.findViewById(R.id.poi_grid_name)).setText(type.name);
		// A new listener is set on every bind, so a recycled cell acts on its current type rather
		// than the one it showed before.
		convertView.setOnClickListener(new PoiTypeItemClickListener(this, type));
		return convertView;
	}
}
