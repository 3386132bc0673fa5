/*
 * Station picker that returns a bus or subway stop. It opens the suggestion screen at once; a
 * chosen suggestion fills the input, and after a short delay searchPoi runs a city POI search. The
 * callback keeps matching POIs, fetches at most one extra page and lists them. When nothing
 * matches but other cities are reported, a dialog lets the user repeat the search there.
 */
package com.zt.mobile.travelwisdom.cscx_gjalarm;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.baidu.mapapi.search.MKCityListInfo;
import com.baidu.mapapi.search.MKPoiInfo;
import com.baidu.mapapi.search.MKPoiResult;
import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.common.BaiduMapActivity;
import com.zt.mobile.travelwisdom.common.SuggestionListActivity;
import com.zt.mobile.travelwisdom.entity.MyLocation;
import com.zt.mobile.travelwisdom.util.Common;
import com.zt.mobile.travelwisdom.util.MyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StationListActivity extends BaiduMapActivity {

	/**
	 * Not focusable by touch, so tapping it opens the suggestion screen instead of the keyboard.
	 */
	EditText searchInput;
	/**
	 * Accumulates filtered POIs across the first and second result pages; each searchPoi starts a
	 * fresh list.
	 */
	private List poiResults;
	private ListView stationList;
	private PoiResultAdapter adapter;
	/**
	 * Holds the city and name from the last suggestion; the city scopes every searchPoi call.
	 */
	MyLocation currentLocation;

	/**
	 * Records a searched station as a type 6 location row. Any earlier row with the same name and
	 * city is deleted first, so repeats do not pile up. Quotes are doubled to keep the SQL
	 * literals valid, and failures are only printed.
	 */
	private void saveLocation(String name, String city) {
		try {
			dbHelper.delete("location", "type=6 and name='" + String.valueOf(name).replace("'", "''") + "' and city='" + String.valueOf(city).replace("'", "''") + "'", null);
			MyLocation location = new MyLocation();
			location.name = name;
			location.city = city;
			location.address = city;
			location.type = 6;
			dbHelper.insertObject(location, "location");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showCityChoice(ArrayList arrCities) {
		ArrayList data = new ArrayList();
		for (int i = 0; i < arrCities.size(); i++) {
			HashMap item = new HashMap();
			// Each choice reads as the city name plus its match count, so a city with 12 hits
			// shows "name(12)".
			item.put("title", new StringBuilder(String.valueOf(((MKCityListInfo) arrCities.get(i)).city)).append("(").append(((MKCityListInfo) arrCities.get(i)).num).append(")")
					.toString());
			data.add(item);
		}

		SimpleAdapter adapter = new SimpleAdapter(this, data, R.layout.distance_item, new String[] { "title" }, new int[] { 2131362171 });
		// Not cancelable, so the dialog closes only when a city is picked.
		new AlertDialog.Builder(this).setTitle("在下列城市中找到相关信息").setAdapter(adapter, new CityChoiceListener(this, arrCities)).setCancelable(false).show();
	}

	/**
	 * 根据名称搜索地点
	 */
	final void searchPoi(String key) {
		// The progress dialog stays up until onGetPoiResult dismisses it, either directly or
		// through showPoiResults.
		MyUtils.showProcessDialog(context, "正在搜索...");
		poiResults.clear();
		poiResults = new ArrayList();
		search.setPoiPageCapacity(50);
		search.poiSearchInCity(currentLocation.city, key);
	}

	private void initViews() {
		searchInput = (EditText) this.findViewById(R.id.edit);
		this.findViewById(R.id.btn).setVisibility(View.GONE);
		searchInput.setFocusableInTouchMode(false);
		searchInput.setOnClickListener(new StationSearchClickListener(this));

		stationList = (ListView) this.findViewById(R.id.list);
		stationList.setOnItemClickListener(new StationItemClickListener(this));
	}

	private void showPoiResults() {

		MyUtils.dismissProcessDialog();

		if (poiResults.size() == 0) {
			MyUtils.showToast(R.string.toast_locatefailed);
		} else {
			// The input text is saved with the city of the first match.
			saveLocation(searchInput.getText().toString().trim(), ((MKPoiInfo) poiResults.get(0)).city);
		}

		adapter = new PoiResultAdapter(this, poiResults);
		stationList.setAdapter(adapter);
	}

	@Override
	public void onGetPoiResult(MKPoiResult res, int type, int error) {

		if (error == 0 && res != null) {

			int count = res.getCurrentNumPois();

			// 只保留公交站和地铁站
			for (int i = 0; i < count; i++) {
				MKPoiInfo poi = res.getPoi(i);
				if (1 == poi.ePoiType || 3 == poi.ePoiType) {
					poiResults.add(poi);
				}
			}

			// 第一页满50条时再查询第二页
			if (res.getCurrentNumPois() >= 50 && res.getPageIndex() == 0) {
				search.setPoiPageCapacity(50);
				// When that page arrives its index is 1, so this branch is skipped and the
				// combined two-page list is shown.
				search.goToPoiPage(res.getPageIndex() + 1);
				return;
			}

			if (poiResults != null && poiResults.size() > 0) {
				showPoiResults();
			} else {
				MyUtils.dismissProcessDialog();

				ArrayList arrCities = new ArrayList();
				if (res != null) {
					for (int i = 0; i < res.getCityListNum(); i++) {
						arrCities.add(res.getCityListInfo(i));
					}
				}

				// 多城市
				if (arrCities.size() > 0) {
					showCityChoice(arrCities);
				} else {
					// 无数据
					showPoiResults();
				}
			}
		} else {
			MyUtils.dismissProcessDialog();

			// 查询失败时显示已有结果，否则显示多城市检索结果
			if (poiResults != null && poiResults.size() > 0) {
				showPoiResults();
			} else {
				ArrayList arrCities = new ArrayList();
				if (res != null) {
					for (int i = 0; i < res.getCityListNum(); i++) {
						arrCities.add(res.getCityListInfo(i));
					}
				}

				// 多城市
				if (arrCities.size() > 0) {
					showCityChoice(arrCities);
				} else {
					// 无数据
					showPoiResults();
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 2 is the suggestion screen opened in onCreate; leaving it without result 1
		// closes this picker too.
		if (requestCode == 2 && resultCode != 1) {
			this.finish();
		} else {
			if (resultCode == 1 && data != null) {

				currentLocation = (MyLocation) data.getSerializableExtra("data");
				if ("".equals(currentLocation.city))
					currentLocation.city = Common.getDefaultCity();
				searchInput.setText(currentLocation.name);
				// The search runs 200 ms later through StationSearchRunnable, using the chosen
				// name.
				new Handler().postDelayed(new StationSearchRunnable(this), 200);
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onClick(View view) {
		// initViews hides R.id.btn, so this branch runs only if that button is shown again.
		if (view.getId() == R.id.btn) {
			String key = searchInput.getText().toString().trim();
			if ("".equals(key)) {
				MyUtils.showToast("请输入站点名称进行查询");
			} else {
				searchPoi(key);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 加载布局
		this.setContentView(R.layout.search_bus_station);
		autoLocate = false;
		poiResults = new ArrayList();
		currentLocation = new MyLocation();
		currentLocation.city = Common.getDefaultCity();
		initViews();
		String station = this.getIntent().getStringExtra("station");
		searchInput.setText(station);
		Intent intent = new Intent(context, SuggestionListActivity.class);
		intent.putExtra("input", searchInput.getText().toString().trim());
		intent.putExtra("title", "公交站点");
		intent.putExtra("isKunming", true);
		intent.putExtra("type", 6);
		// Request code 2 marks this first launch, which onActivityResult handles differently from
		// later taps on the input (code 1).
		this.startActivityForResult(intent, 2);
	}

}
