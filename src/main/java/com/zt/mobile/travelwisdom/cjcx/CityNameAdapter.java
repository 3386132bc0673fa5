/*
 * Plain list adapter that shows only each city's name, with no letter headings or section support.
 * Rows are inflated from the same layout as the sectioned list with the select icon hidden, and
 * their views are cached in a CityItemHolder tag for reuse.
 */
package com.zt.mobile.travelwisdom.cjcx;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.entity.City;

import java.util.List;

class CityNameAdapter extends BaseAdapter{
		
		public List cities;
		final CityListActivityTmp activity;
		
		public CityNameAdapter(CityListActivityTmp activity, List cities){
			this.activity = activity;
			this.cities = cities;
		}
		
		@Override
		public int getCount() {
			return cities.size();
		}

		@Override
		public Object getItem(int position) {
			return cities.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0, so ids do not distinguish items.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CityItemHolder holder = convertView != null?(CityItemHolder)convertView.getTag():null;
	        // A row is inflated and tagged only when no recycled view is passed; otherwise the
	        // holder is read from the recycled view's tag. Only nameView is bound here, so the
	        // letter heading keeps whatever visibility the layout gives it.
	        if(convertView == null) {
	            convertView = LayoutInflater.from(activity.context).inflate(R.layout.list_city_view_header, null);
	            holder = new CityItemHolder();
	            holder.nameView = (TextView)convertView.findViewById(R.id.city_name);
	            holder.iconView = (ImageView)convertView.findViewById(R.id.city_select_icon);
	            holder.iconView.setVisibility(View.GONE);
	            convertView.setTag(holder);
	        }

	        City city = (City)cities.get(position);
	        holder.nameView.setText(city.name);
	        return convertView;
		}
		
	}
