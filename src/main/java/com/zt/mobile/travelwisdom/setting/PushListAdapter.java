/*
 * List adapter for push messages. It keeps its own copy of the initial list, shows each
 * Proclamation's title, summary and date in a row, and addItems appends later pages.
 */
package com.zt.mobile.travelwisdom.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.entity.Proclamation;

import java.util.ArrayList;

class PushListAdapter extends BaseAdapter {

	final PushListActivity activity;
	Context context;
	/**
	 * Package-visible so that the push list's click listener and handler can read its size and
	 * elements directly.
	 */
	ArrayList items;

	public PushListAdapter(PushListActivity pushListActivity, Context context, ArrayList items) {
		activity = pushListActivity;
		this.context = context;
		this.items = new ArrayList();
		// Copying keeps this list independent of the caller's; later pages must go through
		// addItems.
		this.items.addAll(items);
	}

	public void addItems(ArrayList infos) {
		// Null or empty pages leave the list unchanged.
		if (infos != null && infos.size() > 0) {
			items.addAll(infos);
		}
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are inflated once and then reused through convertView; all three texts are set on
		// every call, so recycled rows never show stale data.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.psuh_list_item, null);
		}
		TextView titleView = (TextView) convertView.findViewById(R.id.proc_title);
		TextView dateView = (TextView) convertView.findViewById(R.id.date);
		TextView detailView = (TextView) convertView.findViewById(R.id.proc_detail);
		// Each element must be a Proclamation, or this cast throws ClassCastException.
		Proclamation detail = (Proclamation) items.get(position);
		titleView.setText(detail.title);
		detailView.setText(detail.summary);
		dateView.setText(detail.date);
		return convertView;
	}

}
