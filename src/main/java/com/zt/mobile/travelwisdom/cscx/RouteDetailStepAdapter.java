/*
 * Shows route step texts as numbered rows with alternating backgrounds, rewording each step by the
 * owner's route type before display.
 */
package com.zt.mobile.travelwisdom.cscx;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zt.mobile.travelwisdom.R;

import java.util.ArrayList;

class RouteDetailStepAdapter extends BaseAdapter {
	final RouteDetailActivity owner;

	Activity context;
	/**
	 * Raw list; every element must be a String.
	 */
	ArrayList steps;
	
	public RouteDetailStepAdapter(RouteDetailActivity owner, Activity context, ArrayList steps) {
		super();
		this.owner = owner;
		this.context = context;
		this.steps = steps;
	}

	@Override
	public int getCount() {
		return steps.size();
	}

	@Override
	public Object getItem(int position) {
		return steps.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Rows are reused without a holder, so the three views are looked up again on every call.
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.listitem_bus_step, null);
		}

		TextView indexView = (TextView) convertView.findViewById(R.id.tv_step_index);
		TextView typeLabel = (TextView) convertView.findViewById(R.id.tv_typename);
		TextView infoView = (TextView) convertView.findViewById(R.id.tv_traffic_info);
		
		// Numbers start at 1 and are padded to two digits: position 0 shows 01, position 11 shows
		// 12.
		indexView.setText(String.format("%02d", position + 1));
		indexView.setVisibility(View.VISIBLE);
		
		String info = (String) steps.get(position);
		
		typeLabel.setVisibility(View.GONE);
		
		// Type 1 turns every " - " into a comma plus the drive word. Type 2 uses the walk word,
		// and if the text starts with the walk-comma pair, removes every occurrence of that pair.
		// Other types leave the text unchanged.
		if(owner.routeType==1){
			info = info.replace(" - ", "，行驶");
		}
		else if(owner.routeType==2){
			info = info.replace(" - ", "，步行");
			if(info.startsWith("走，")){
				info = info.replace("走，", "");
			}
		}
		
		infoView.setText(info);
		
		if (position % 2 == 0) {
			convertView.setBackgroundResource(R.drawable.list_item_style1);
		}
		else {
			convertView.setBackgroundResource(R.drawable.list_item_style2);
		}
		
		return convertView;
	}

}
