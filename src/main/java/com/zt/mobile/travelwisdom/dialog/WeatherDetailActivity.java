/*
 * Shows the current weather and up to three forecast days for a chosen city, with a bottom sliding
 * drawer that lists cities to pick. onCreate takes the starting city from the default list and
 * makes it both the displayed and the selected city, then binds the views, which ends by starting
 * a load. Each load starts a WeatherLoadThread. fetchWeather makes the request and parses the
 * reply, caching the days per city code. showCurrentWeather and showForecasts render weatherList
 * for displayedWeather, so both must be set before those methods run.
 */
package com.zt.mobile.travelwisdom.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.TwActivity;
import com.zt.mobile.travelwisdom.entity.Weather;
import com.zt.mobile.travelwisdom.entity.WeatherInfo;
import com.zt.mobile.travelwisdom.util.HttpHelper;
import com.zt.mobile.travelwisdom.util.LogUtil;
import com.zt.mobile.travelwisdom.util.PerfHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class WeatherDetailActivity extends TwActivity{	
	ImageView drawerHandle; 
	CityListAdapter adapter;
	/**
	 * City found from the default list at start; it is also the first city displayed and selected.
	 */
	WeatherInfo currentWeather;
	
	private List cityInfos = null;
	
	/*用于展示*/
	WeatherInfo displayedWeather = null;
	/**
	 * City the user last asked for. fetchWeather returns data only if its reply is for this city,
	 * so a reply for a city the user has since left is not returned.
	 */
	WeatherInfo selectedWeather = null;
	List weatherList;

	Handler handler = new Handler();
	long lastUpdateTime = 0;
	String lastCityKey = "";
	/**
	 * Maps city code to the list of Weather parsed for it. Here it is filled only by fetchWeather,
	 * and only when the reply had at least one day.
	 */
	Map weatherCache;
    
	private LinearLayout forecastLayout1, forecastLayout2, forecastLayout3;
	private WeatherDayHolder forecastView1=null, forecastView2=null, forecastView3=null;
	
	private TextView cityNameView, cityDetailView, weekView, 
		temperatureView,weatherDescView;
	private ImageView weatherIcon;
	View loadingView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weather_detail);
		setTitleText("");
		setupHomeButton();
		cityInfos = WeatherUtils.defaultCities();
		currentWeather = WeatherUtils.findCityInfo(cityInfos); 
	    displayedWeather = currentWeather;	   
	    selectedWeather = currentWeather;
	    weatherCache = new HashMap();
	    bindViews();
	}
	
	
	/**
	 * Calls HttpHelper.sendPost directly and parses the reply in place. It returns the days in
	 * reply order only when there is at least one and the requested name and code still match
	 * selectedWeather. Otherwise, and after any exception, which it logs, it returns null.
	 */
	final List fetchWeather(String cityCode, String cityName){
		final String url = "http://transit-info.example:9001/ynzhcx/serviceController/getWeatherByCity";
		List params = new ArrayList();		
		params.add(new BasicNameValuePair("cityCode",cityCode));
		params.add(new BasicNameValuePair("cityName",cityName));
		
		String result = HttpHelper.sendPost(url, params);
		
		try{
			JSONObject obj = new JSONObject(result);
			JSONObject data = obj.getJSONObject("data");			
			JSONArray weatherArray = data.getJSONArray("weather_data");			
			List weathers = new ArrayList();
			String currentTemperature =  data.getString("currentTemperature");
			String currentCity =  data.getString("currentCity");
			
			for(int i = 0;i<weatherArray.length();i++){
				JSONObject o = weatherArray.getJSONObject(i);					 
				Weather weather = new Weather();
				weather.futureIndex = o.getInt("index");		
				// Only the day whose index is 0 gets the current temperature; it is not set here
				// for later days.
				if(weather.futureIndex == 0){
					weather.curTemperature = currentTemperature;
				}
				weather.city = currentCity;
				weather.weather = o.getString("weather");
				weather.wind = o.getString("wind");
				weather.temperature = o.getString("temperature");
				weather.date = o.getString("date");
				weather.week = o.getString("");
				weather.dayPic = o.getString("day");
				weather.nightPic = o.getString("night");
				
				weathers.add(weather);
			}
			if (weathers.size() > 0) {
				weatherCache.put(cityCode, weathers);
				// Checked against selectedWeather when the reply is parsed, so the cache is
				// updated even when the result is not returned.
				if (cityName.equals(selectedWeather.cityName) && cityCode.equals(selectedWeather.id)) {
					return weathers;
				}
			}
			
		}catch(Exception ex){
			LogUtil.e(ex.toString());
		}
		return null;
	}

	private void bindViews() {
		loadingView = findViewById(R.id.loading);
	  	weatherIcon = (ImageView) findViewById(R.id.weather_icon);  	
	  	cityNameView = (TextView) findViewById(R.id.city_name);
	  	cityDetailView = (TextView) findViewById(R.id.city_detail);
	  	weekView = (TextView) findViewById(R.id.week_text);
	  	temperatureView = (TextView)findViewById(R.id.current_temperature);
	  	weatherDescView = (TextView)findViewById(R.id.weather_text);
	  
		forecastLayout1 = (LinearLayout) findViewById(R.id.forecast1);
		forecastLayout2 = (LinearLayout) findViewById(R.id.forecast2);
		forecastLayout3 = (LinearLayout) findViewById(R.id.forecast3);
		
		drawerHandle = (ImageView)findViewById(R.id.handle);
		drawer = (SlidingDrawer) findViewById(R.id.drawer); 
		
		//设置drawer的高度为窗口的一半
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, 
				PerfHelper.getIntData("p_phoneh_setting")/2);
		// The drawer is full width and anchored to the bottom; a stored height of 1280 gives a
		// 640-pixel drawer.
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		drawer.setLayoutParams(params); 
		
		drawer.setOnDrawerOpenListener(new DrawerOpenListener(this));
		
		drawer.setOnDrawerCloseListener(new DrawerCloseListener(this));
		
		listView = (ListView)findViewById(R.id.listview);
		listView.setOnItemClickListener(new WeatherItemClickListener(this));
		// The list is built from a separate defaultCities() call, not from cityInfos.
		adapter = new CityListAdapter(this, WeatherUtils.defaultCities());
		listView.setAdapter(adapter);
		// Binding ends by starting the first load, so every view the load's results touch must
		// already be found above.
		startLoading();
	}
	
	SlidingDrawer drawer;
	private ListView listView;  
	
	/**
	 * Each call shows the loading overlay and starts a new WeatherLoadThread.
	 */
	final void startLoading() {
		loadingView.setVisibility(View.VISIBLE);
		loadingView.findFocus();
		new WeatherLoadThread(this).start();
	}
	
	/**
	 * Touches views, so it must run on the UI thread. It hides the loading overlay in every case
	 * but fills the views only when weatherList has at least one day, taking item 0 as today.
	 */
	final void showCurrentWeather() {
		loadingView.setVisibility(View.GONE);
		if (weatherList != null && weatherList.size()>0) {
			Weather todayWeather = (Weather)weatherList.get(0);
			cityNameView.setText(displayedWeather.name);
			//如果是地级市，则显示区级名称				 
			if (!displayedWeather.name.equals(displayedWeather.cityName)){
				// For example, a name of A with a cityName of B shows (B); when the two are equal
				// the detail text is cleared.
				cityDetailView.setText("("+displayedWeather.cityName+")");
			}else{
				cityDetailView.setText("");
			}		
			boolean isDay = WeatherUtils.isDaytime();	
			// Picks the day or night picture code according to the current time and maps it to a
			// drawable through WeatherUtils.
			weatherIcon.setImageResource(WeatherUtils.iconForCode(isDay ? todayWeather.dayPic : todayWeather.nightPic, isDay));
			temperatureView.setText(todayWeather.curTemperature);
			
			weekView.setText(todayWeather.week); 
			
			// Joins the condition, temperature range and wind with spaced bars, such as Sunny  |
			// 10~20  |  Breeze.
			weatherDescView.setText(new StringBuilder(String.valueOf(todayWeather.weather)).append("  |  ")
					   .append(todayWeather.temperature).append("  |  ")
					   .append(todayWeather.wind).toString());			
		}
	}
	
	/**
	 * Fills the three forecast slots from days 1 to 3 of weatherList, creating each holder on
	 * first use. With exactly 2 days, slot 1 is bound, slot 2 is created but not bound, and slot 3
	 * is left alone. weatherList must not be null, because its size is read without a check.
	 */
	final void showForecasts() {			
		if(forecastView1==null){
			forecastView1 = new WeatherDayHolder(context, forecastLayout1);
		}
		if(weatherList.size()>1){
			forecastView1.bind((Weather)weatherList.get(1),1);		
			if(forecastView2==null){
				forecastView2 = new WeatherDayHolder(context, forecastLayout2);
			}
			if(weatherList.size()>2){
				forecastView2.bind((Weather)weatherList.get(2),2);		
				
				if(forecastView3==null){
					forecastView3 = new WeatherDayHolder(context,forecastLayout3);
				}
				if(weatherList.size()>3){
					forecastView3.bind((Weather)weatherList.get(3),3);
				}
			}
		}		
	}	
	
 
}
