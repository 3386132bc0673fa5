/*
 * Supplies one gallery page per BusTraffic entry to the popup. Each page shows the entry's type
 * name and text. When there is more than one entry, it also shows a row of position dots. A button
 * on each page hands the entry and its position to TrafficClickListener. The owning popup replaces
 * the items field directly on update and then notifies the adapter.
 */
package com.zt.mobile.travelwisdom.cscx_gj;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.entity.BusTraffic;

import java.util.List;

public class BusTrafficAdapter extends BaseAdapter {
	final RouteBusGalleryPopup owner;
	/**
	 * Raw list whose elements must be BusTraffic, since getView casts them; TrafficClickListener
	 * also passes it on cast to ArrayList.
	 */
	public List items = null;
	private LayoutInflater inflater;

	public BusTrafficAdapter(RouteBusGalleryPopup owner, Context context, List items) {
		this.owner = owner;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return this.items.size();
	}

	public Object getItem(int position) {
		return Integer.valueOf(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.rt_traffic_item, null);
		}
		BusTraffic item = (BusTraffic) this.items.get(position);

		TextView title = (TextView) convertView
				.findViewById(R.id.traffic_itemtitle);
		TextView content = (TextView) convertView
				.findViewById(R.id.traffic_itemcontent);
		title.setText(item.traffictypename);
		// The pattern matches a backslash followed by n, so each stored two-character escape
		// becomes a real line break, e.g. a\nb shows as two lines.
		content.setText(item.trafficinfo.replaceAll("\\\\n", "\n"));
		
		// Dots appear only for two or more entries; with three entries at position 1, the second
		// of three dots gets the selected image.
		if(this.items.size() > 1){
			View dotBox = convertView.findViewById(R.id.traffic_icon_box);
			dotBox.setVisibility(View.VISIBLE);
			LinearLayout linear = (LinearLayout) convertView.findViewById(R.id.traffic_bottom_box);
			linear.setVisibility(View.VISIBLE);
			ImageView[] dots = new ImageView[this.items.size()];
			
			for(int i = 0; i < dots.length; ++i){
				dots[i] = new ImageView(this.owner.context);
				dots[i].setImageResource(R.drawable.popup_gallery_dot);
				dots[i].setPadding(10, 0, 10, 0);
				linear.addView(dots[i]);
			}
			dots[position].setImageResource(R.drawable.popup_gallery_dot_select);
		}else{
			View dotBox = convertView.findViewById(R.id.traffic_icon_box);
			dotBox.setVisibility(View.GONE);
			LinearLayout linear = (LinearLayout) convertView.findViewById(R.id.traffic_bottom_box);
			linear.setVisibility(View.GONE);
		}
		View selectTo = convertView.findViewById(R.id.rt_bus_select_to);
		selectTo.setVisibility(View.VISIBLE);
		// The listener captures this entry and position, so a recycled view gets a fresh listener
		// for the page it now shows.
		selectTo.setOnClickListener(new TrafficClickListener(this, item, position));

		return convertView;
	}
}
