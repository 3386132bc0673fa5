/*
 * Loads the airport list off the main thread and fills the airport bus screen with it.
 * doInBackground posts an empty parameter list to the bus list service and returns the raw text.
 * onPostExecute parses the data array into AirportItems, installs a new adapter and selects the
 * first airport, which starts loadContent. Empty text, a JSON error or an empty array end in
 * showNoData.
 */
package com.zt.mobile.travelwisdom.cscx;

import android.os.AsyncTask;

import com.zt.mobile.travelwisdom.entity.Entity;
import com.zt.mobile.travelwisdom.util.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加载列表数据
 *
 */
class LoadAirportsTask extends AsyncTask{
	final AirportBusActivity activity;
	
	LoadAirportsTask(AirportBusActivity activity){
		super();
		this.activity = activity;
	}
	
	//加载列表数据
	protected String fetchAirports(String... params){
		String result = "";
		String url = "http://www.transit.example:9001/transit/serviceController/queryBusList";
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		result = HttpHelper.sendPost(url, parameters);
		return result;
	}
	
	protected void showAirports(String result){
		// Only the empty string counts as no response here; any other text goes to the JSON
		// parser.
		if(!"".equals(result)){
			try{
				JSONArray jsonArray = new JSONObject(result).getJSONArray("data");
				// A fresh list replaces any earlier one, so running the task again does not add
				// duplicate rows.
				activity.airportItems = new ArrayList<Entity>();
				for(int i=0; i<jsonArray.length(); i++){
					JSONObject jsonobject = jsonArray.getJSONObject(i);
					AirportItem item = new AirportItem(activity);
					item.airportId = jsonobject.getString("id");
					item.airportName = jsonobject.getString("airportname");
					activity.airportItems.add(item);
				}
				activity.airportAdapter = new AirportAdapter(activity, activity.airportItems);
				activity.listView.setAdapter(activity.airportAdapter);
				activity.airportAdapter.notifyDataSetChanged();
				// For an empty array the new, empty adapter is already in place, so the list shows
				// nothing before showNoData.
				if(activity.airportItems.isEmpty()){
					activity.showNoData();
					return;
				}
				
				//获取到ID后默认加载第一个机场的内容
				activity.currentItem = (AirportItem) activity.airportItems.get(0);
				activity.loadContent();
				
			}catch(JSONException e){
				e.printStackTrace();
				activity.showNoData();
			}
		}else{
			activity.showNoData();
		}
	}
	
	/*******************************************************************/
	/*异步处理*/
	/*******************************************************************/
	@Override
	protected Object doInBackground(Object... params) {
		// Runs on a worker thread; the Object parameters are not used.
		return fetchAirports();
	}
	//返回后更新列表显示
	@Override
	protected void onPostExecute(Object result) {
		showAirports((String) result);
	}
	
}
