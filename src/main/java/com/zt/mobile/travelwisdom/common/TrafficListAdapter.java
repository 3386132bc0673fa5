/*
 * Lists traffic entries of three kinds in the bus_traffic_item layout, choosing the layout of each
 * row by the entity's runtime type. Jdsj rows show the id, the point name, outbound and inbound
 * speed text and the publish time. BusTraffic and Traffic rows show the type name, the info text
 * and an icon picked by traffictype. Each row view carries its entity as its tag.
 */
package com.zt.mobile.travelwisdom.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.entity.BusTraffic;
import com.zt.mobile.travelwisdom.entity.Entity;
import com.zt.mobile.travelwisdom.entity.Jdsj;
import com.zt.mobile.travelwisdom.entity.Traffic;

import java.util.List;

class TrafficListAdapter extends BaseAdapter{
	/**
	 * Held by reference, not copied, so changes the caller makes to this list appear once the
	 * adapter is notified.
	 */
	List entities;
	final TrafficEventPanel panel; 
	
	public TrafficListAdapter(TrafficEventPanel panel,
			List entities) {
		super();
		this.panel = panel;
		this.entities = entities;
	}
	@Override
	public int getCount() {
		return this.entities.size();
	}

	@Override
	public Object getItem(int position) {
		return this.entities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null)
			convertView = LayoutInflater.from(this.panel.activity).inflate(R.layout.bus_traffic_item, null);
		
		ImageView imageView = (ImageView)convertView.findViewById(R.id.busItem_icon);
		TextView titleView = (TextView)convertView.findViewById(R.id.busItem_train);
		TextView dateView = (TextView)convertView.findViewById(R.id.busItem_date);
		
		String date = "";
		Entity entity = (Entity) entities.get(position);
		if(entity instanceof Jdsj) {
			Jdsj jdsj = (Jdsj) entity;
			titleView.setText(jdsj.trafficId+" "+jdsj.pointName);
			if(jdsj.isValid) {
				// A direction whose continuousNotNumber count is above 0 gets a fixed "clear, no
				// vehicles within 5 minutes" line instead of its measured text. For example, an
				// outbound count of 2 and an inbound count of 0 give the fixed outbound line, then
				// csdown on a new line, then the publish time.
				date += jdsj.continuousNotNumberUp>0?"出城速度：畅通，5分钟之内无车辆通过":jdsj.csup;
				date += jdsj.continuousNotNumberDown>0?"\n进城速度：畅通，5分钟之内无车辆通过":("\n" + jdsj.csdown);
				date += "\n发布时间：" + jdsj.datetime;
			} else {
				// A record that is not valid shows a no-data message instead of speeds.
				date = "暂无数据";
			}
			dateView.setText(date);
			imageView.setVisibility(View.VISIBLE);
			imageView.setImageResource(R.drawable.jdsjbg);
		} else if(entity instanceof BusTraffic) {
			BusTraffic busTraffic = (BusTraffic) entity;
			titleView.setText(busTraffic.traffictypename);
			// The regex matches a literal backslash followed by n, so escaped newlines in the text
			// become real line breaks.
			dateView.setText(busTraffic.trafficinfo.replaceAll("\\\\n", "\n"));
			
			imageView.setVisibility(View.VISIBLE);
			if(busTraffic.traffictype==1) {
				imageView.setImageResource(R.drawable.train);
			} else if(busTraffic.traffictype==2) {
				imageView.setImageResource(R.drawable.flight);
			}
		} else if(entity instanceof Traffic) {
			Traffic traffic = (Traffic) entity;
			titleView.setText(traffic.traffictypename);
			dateView.setText(traffic.trafficinfo.replaceAll("\\\\n", "\n"));
			
			imageView.setVisibility(View.VISIBLE);
			if(traffic.traffictype==1) {
				imageView.setImageResource(R.drawable.road_coming_close);
			} else if(traffic.traffictype==2) {
				imageView.setImageResource(R.drawable.road_coming_open);
			} else if(traffic.traffictype==3) {
				imageView.setImageResource(R.drawable.road_open);
			} else if(traffic.traffictype==4) {
				imageView.setImageResource(R.drawable.road_close);
			}
		}
        
        convertView.setTag(entity);
        return convertView;
	}
}
