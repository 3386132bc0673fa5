/*
 * Adapts a plain list of City objects, such as search results, into rows that show only the name
 * and a check mark. It shares the row layout and view holder with the indexed adapter, but never
 * fills in the first-letter view.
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

class CitySimpleAdapter extends BaseAdapter {
	final CityListActivity activity;
	public List cities;
	
	public CitySimpleAdapter(CityListActivity cityListActivity, List cities) {
		activity = cityListActivity;
		this.cities = cities;
	}
	
	public int getCount() {
		return cities.size();
	}
	
	public Object getItem(int position) {
		return cities.get(position);
	}
	
	public long getItemId(int id) {
		// Every row reports id 0.
		return 0L;
	}
	
	public View getView(int position, View view, ViewGroup parent) {
    	CityItemViewHolder holder;
    	// A recycled row brings its holder in its tag.
    	if (view != null) {
    		holder = (CityItemViewHolder) view.getTag();
    	} else {
    		holder = null;
    	}
        // Inflates and caches views only when no row was passed in. A passed-in row is assumed to
        // carry a holder in its tag.
        if (view == null) {
        	view = LayoutInflater.from(activity.context).inflate(R.layout.layout_city_item, null);
        	
        	holder = new CityItemViewHolder(activity);
        	holder.nameView = (TextView) view.findViewById(R.id.item_city_name);
        	holder.checkIcon = (ImageView) view.findViewById(R.id.item_check_icon);
        	
        	view.setTag(holder);
        }
        
        City city = (City) cities.get(position);
        String cityName = city.name;
    	holder.nameView.setText(city.name);
    	
    	// Marks the city when its name equals the activity's current start or end city.
    	if (activity.startCity.equals(cityName) || activity.endCity.equals(cityName)) {
    		holder.checkIcon.setVisibility(View.VISIBLE);
    	} else {
    		holder.checkIcon.setVisibility(View.GONE);
    	}
        
        return view;
    }
}
