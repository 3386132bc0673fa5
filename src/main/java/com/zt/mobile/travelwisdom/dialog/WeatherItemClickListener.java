/*
 * Handles a city pick in the drawer. The drawer starts closing, and the city is read from the
 * row's tag. Unless that city is already shown or already selected, it becomes the selected city
 * and a new load starts.
 */
package com.zt.mobile.travelwisdom.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.zt.mobile.travelwisdom.entity.WeatherInfo;

class WeatherItemClickListener implements AdapterView.OnItemClickListener{
	final WeatherDetailActivity activity;

	WeatherItemClickListener(WeatherDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		
		activity.drawer.animateClose();

		WeatherInfo cInfo = (WeatherInfo) view.getTag();
		if (!activity.displayedWeather.id.equals(cInfo.id)
					&& !activity.selectedWeather.id.equals(cInfo.id)) {
			activity.selectedWeather = cInfo;
			activity.startLoading();
		}
	}
}
