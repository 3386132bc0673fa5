/*
 * Builds one day column of a forecast strip. The constructor inflates the item layout, sizes it to
 * a third of a stored width, appends it to the given parent and keeps its child views. bind then
 * fills those views from one Weather.
 */
package com.zt.mobile.travelwisdom.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.entity.Weather;
import com.zt.mobile.travelwisdom.util.PerfHelper;

public class WeatherDayHolder {
    
	Context context;
	View root;
	ImageView iconView;
	TextView  weekView, windView;
	TextView  weatherView, tempView;
	
	Weather weather;
	String dayLabel = null;
	int index = 1;
    
    LinearLayout.LayoutParams params;
    
    public WeatherDayHolder(Context context, LinearLayout parent) {
    	this.context = context;

    	// The int stored under "p_phonew_setting" loses 40 and is split three ways. For example,
    	// 720 gives (720 - 40) / 3 = 226 per column.
    	int w = PerfHelper.getIntData("p_phonew_setting");
    	w = (w - 40) / 3;
    	
        params = new LinearLayout.LayoutParams(w, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(5, 0, 0, 0);

        // The context must be an Activity, or this cast throws ClassCastException.
        LayoutInflater inflater = ((Activity)context).getLayoutInflater();
        root = inflater.inflate(R.layout.weatherlist_item, null, true);
        root.setLayoutParams(params);

        // Each new holder appends its own column, so creating three holders adds three columns to
        // parent.
        parent.addView(root);

        iconView = (ImageView)root.findViewById(R.id.weather_icon);
        weekView = (TextView)root.findViewById(R.id.weather_week);
        windView = (TextView)root.findViewById(R.id.weather_wind);
        weatherView = (TextView)root.findViewById(R.id.weather_info);
        tempView = (TextView)root.findViewById(R.id.weather_temp);
    }
    
	
    /**
     * Stores the weather and index, then hides the wind text and left-aligns the week text before
     * filling the views.
     */
    public void bind(Weather weather, int index) {

    	this.weather = weather;
    	this.index = index;
    	
    	windView.setVisibility(View.GONE);
    	weekView.setGravity(Gravity.LEFT);
    	
    	weekView.setText(weather.week);
    	// The day icon is always used. A non-numeric dayPic makes iconForCode throw
    	// NumberFormatException here.
    	iconView.setImageResource(WeatherUtils.iconForCode(weather.dayPic, true));
    	weatherView.setText(weather.weather);
    	tempView.setText(weather.temperature);

    }

}
