/*
 * Supplies one list row per airport for the airport bus screen's list and highlights the airport
 * the activity currently shows. Each row is tagged with its AirportItem, so
 * AirportItemClickListener can read the item straight from the clicked view.
 */
package com.zt.mobile.travelwisdom.cscx;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zt.mobile.travelwisdom.R;

import java.util.List;

class AirportAdapter extends BaseAdapter {
	final AirportBusActivity activity;
	public List items;
	
	public AirportAdapter(AirportBusActivity activity, List items){
		super();
		this.activity = activity;
		this.items = items;
		
	}
	
	public int getCount(){
		return items.size();
	}
	
	public Object getItem(int position){
		return items.get(position);
	}
	
	public long getItemId(int position){
		return 0L;
	}
	
	public View getView(int position, View convertView, ViewGroup parent){
		if(convertView == null){
			convertView = LayoutInflater.from(activity.context).inflate(R.layout.listview_item, null);
		}
		// The shared list-item layout is restyled on every call, not only on inflation, so
		// recycled rows look the same; its type label is hidden because airport rows have no type.
		TextView textView = (TextView) convertView.findViewById(R.id.cscx_route_item_name);
		textView.setTextSize(18);
		textView.setPadding(20, 0, 0, 0);
		convertView.findViewById(R.id.cscx_route_item_type).setVisibility(View.GONE);
		
		AirportItem item = (AirportItem) items.get(position);
		textView.setText(item.airportName);
		// activity.currentItem must be set before the list draws; the matching airport turns blue
		// and every other row black, set each time because the view may be reused.
		if(activity.currentItem.airportId.equals(item.airportId)){
			textView.setTextColor(Color.parseColor("#3366FF"));
		}else{
			textView.setTextColor(Color.parseColor("#000000"));
		}
		convertView.setTag(items.get(position));
		return convertView;
	}
	
}
