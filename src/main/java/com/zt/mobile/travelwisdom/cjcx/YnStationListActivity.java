/*
 * Lists station names for the city in the "city" extra; the class is marked deprecated. onCreate
 * binds views and calls loadStations, which starts a YnStationQueryThread. The static
 * parseStations turns a response into MyPoiInfo entries, and showStations or showError then
 * display the result.
 */
package com.zt.mobile.travelwisdom.cjcx;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.TwActivity;
import com.zt.mobile.travelwisdom.common.PoiJsonParser;
import com.zt.mobile.travelwisdom.entity.MyPoiInfo;
import com.zt.mobile.travelwisdom.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
/**
 * 客运站点列表
 */
public class YnStationListActivity extends TwActivity { 
	private XListView listView;
	View loadingView;
	ProgressBar progressBar;
	TextView errorText;
	
	YnStationAdapter adapter;
	String city = "";
	List stations;
	Handler handler = new YnStationHandler(this);
	
	private void initViews() {
		View headerLayout = findViewById(R.id.ll_header);
		headerLayout.setVisibility(View.GONE);
		
		loadingView = findViewById(R.id.loading_layout);
        progressBar = (ProgressBar) loadingView.findViewById(R.id.progress_bar);
        errorText = (TextView) loadingView.findViewById(R.id.error_text);
        
		listView = (XListView) findViewById(R.id.lvData);
		listView.setTag("ky_station_name");
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        // Taps on stations go to YnStationItemClickListener, which is given this activity.
        listView.setOnItemClickListener(new YnStationItemClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ky_phone_list);
		setTitleText("客运站");
		
		Intent intent = getIntent();
		city = intent.getStringExtra("city");
		
		initViews();
		loadStations();
	}
	
	/**
	 * Reads the "data" array, and a missing array throws JSONException. Each element becomes a
	 * MyPoiInfo holding only full and short names, with a missing name becoming an empty string.
	 */
	public static ArrayList parseStations(String jsonStr) throws JSONException {
		JSONObject json = new JSONObject(jsonStr);
		JSONArray array = json.getJSONArray("data");
		ArrayList stations = new ArrayList();
		
		for (int i = 0; i < array.length(); i++) {
			json = array.getJSONObject(i);
			MyPoiInfo station = new MyPoiInfo();
			station.fullname = PoiJsonParser.optString(json, "stationName", "");
			station.shortname = PoiJsonParser.optString(json, "stationNameAb", "");
			stations.add(station);
		}
		
		return stations;
	}
	
	final void showError(String msg) {
    	errorText.setText(msg);
    	progressBar.setVisibility(View.GONE);
    	loadingView.setVisibility(View.VISIBLE);
    	// Tapping the error text retries through YnRetryClickListener.
    	errorText.setOnClickListener(new YnRetryClickListener(this));
	}
	
	final void showStations() {
		listView.setVisibility(View.VISIBLE);
        adapter = new YnStationAdapter(this, stations);
        listView.setAdapter(adapter);
	}
	
	/**
	 * Shows the loading view and starts a new query thread on each call.
	 */
	public void loadStations() {
		loadingView.setVisibility(View.VISIBLE);
		YnStationQueryThread thread = new YnStationQueryThread(this);
		thread.start();
	}
}
