/*
 * Supplies one list row per entry in cities, reusing a recycled view or inflating a new one. Each
 * row's label and colour come from the activity's current and displayed weather.
 */
package com.zt.mobile.travelwisdom.dialog;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.entity.WeatherInfo;

import java.util.List;

class CityListAdapter extends BaseAdapter {

	final WeatherDetailActivity activity;
	public List cities;
	
	public  CityListAdapter(WeatherDetailActivity activity, List cities) {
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
		// Every row reports id 0, whatever its position.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		
		if (view == null) {
			// A row is inflated only when no recycled view is passed in, so every line below must
			// reset the whole row.
			view = LayoutInflater.from(activity.context).inflate(R.layout.goto_listitem, null);
		}

		TextView nameText = (TextView)view.findViewById(R.id.start_name);
		nameText.setTextSize(18);
		nameText.setPadding(20, 0, 0, 0);

		TextView addressText = (TextView)view.findViewById(R.id.start_address);
		addressText.setVisibility(View.GONE);

		WeatherInfo cityInfo = (WeatherInfo)cities.get(position);
		String name = cityInfo.name;
		// The second name is appended only when the two differ: name A with cityName B reads "A ·
		// B", while equal names show once.
		if (!cityInfo.name.equals(cityInfo.cityName)) {
			name += " · " + cityInfo.cityName;
		}
		// The row whose id matches the activity's current weather gets the default suffix.
		if (activity.currentWeather.id.equals(cityInfo.id)) {
			name += " （默认）";
		}
		
		nameText.setText(name);
		
		// The row on screen is blue and all others are black. The else branch is needed because a
		// recycled view may still carry the blue from an earlier row.
		if (activity.displayedWeather.id.equals(cityInfo.id)) {
			nameText.setTextColor(Color.parseColor("#3366FF"));
		} else {
			nameText.setTextColor(Color.parseColor("#000000"));
		}

		// The row view carries its WeatherInfo as its tag.
		view.setTag(cityInfo);
		
		return view;

	}
}
