/*
 * Shows PhoneItem entries in the platform's two-line list row, with the station name on the first
 * line and the phone number on the second.
 */
package com.zt.mobile.travelwisdom.cjcx;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

class PhoneAdapter extends BaseAdapter {
	final PhoneListActivity activity;
	public List items;

	PhoneAdapter(PhoneListActivity activity, List items) {
		this.activity = activity;
		this.items = items;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		// The row id is simply its position.
		return position;
	}

	public View getView(int position, View view, ViewGroup parent) {
		// Recycled rows are reused as they are; only a missing row is inflated, without a parent.
		if (view == null) {
			view = LayoutInflater.from(activity.context).inflate(android.R.layout.simple_list_item_2, null);
		}
		PhoneItem item = (PhoneItem) items.get(position);
		((TextView) view.findViewById(android.R.id.text1)).setText(item.stationName);
		((TextView) view.findViewById(android.R.id.text2)).setText(item.phone);
		// The row's tag holds its phone number, so code that has only the view can read the
		// number.
		view.setTag(item.phone);
		return view;
	}
}
