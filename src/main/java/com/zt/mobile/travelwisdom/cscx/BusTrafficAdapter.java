/*
 * Turns a list of BusTraffic notices into list rows for the traffic notice panel. Each row is
 * inflated once, and its views are cached in a BusTrafficViewHolder kept as the row's tag, so
 * recycled rows skip the view lookups.
 */
package com.zt.mobile.travelwisdom.cscx;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.entity.BusTraffic;

import java.util.List;

class BusTrafficAdapter extends BaseAdapter {
	final TrafficNoticePanel owner;

	/**
	 * Raw list; every element must be a BusTraffic, because getView casts each element without
	 * checking.
	 */
	List traffics;

	public BusTrafficAdapter(TrafficNoticePanel owner, List traffics) {
		super();
		this.owner = owner;
		this.traffics = traffics;
	}

	@Override
	public int getCount() {
		return traffics.size();
	}

	@Override
	public Object getItem(int position) {
		return traffics.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		BusTrafficViewHolder holder = null;
		// A recycled row whose tag is null is treated like no row, and a new one is inflated
		// below.
		if (convertView != null) {
			holder = (BusTrafficViewHolder) convertView.getTag();
		}
		if (holder == null) {
			holder = new BusTrafficViewHolder(this.owner);
			
			convertView = LayoutInflater.from(this.owner.activity).inflate(R.layout.listitem_traffic_l, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.img_traffic_type);
			holder.typeNameView = (TextView) convertView.findViewById(R.id.tv_typename);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
			holder.infoView = (TextView) convertView.findViewById(R.id.tv_traffic_info);
			
			// 固定的
			holder.icon.setVisibility(View.VISIBLE);
			
			convertView.setTag(holder);
		}
		
		// 显示的
		BusTraffic traffic = (BusTraffic) traffics.get(position);
		
		// Type 1 gets the first icon; every other value, including 0, gets the second.
		if (traffic.traffictype == 1) {
			holder.icon.setImageResource(R.drawable.ic_ts_1);
		} else {
			holder.icon.setImageResource(R.drawable.ic_ts_2);
		}
		
		if (!"".equals(traffic.traffictypename)) {
			holder.typeNameView.setText(traffic.traffictypename);
		} else {
			holder.typeNameView.setText("");
		}
		
		// Turns each literal backslash-n pair in the text into a real line break; trafficinfo must
		// not be null.
		holder.infoView.setText(traffic.trafficinfo.replaceAll("\\\\n", "\n"));
				
		return convertView;
	}

}
