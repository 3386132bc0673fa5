/*
 * Keyword search screen that lists matching saved locations from the local database, then appends
 * map suggestions for the chosen city. Text changes feed the keyword, and refreshSuggestions loads
 * history and starts the suggestion search. onGetSuggestionResult appends the results to the
 * adapter. Tapping the search button returns a MyLocation built from the typed text with result
 * code 1.
 */
package com.zt.mobile.travelwisdom.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.baidu.mapapi.search.MKSuggestionInfo;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.entity.MyLocation;
import com.zt.mobile.travelwisdom.util.PerfHelper;
import com.zt.mobile.travelwisdom.view.XListView;

import java.util.ArrayList;
import java.util.List;

public class SuggestionListActivity extends BaiduMapActivity {
	
	private XListView suggestionList;
	EditText searchInput;
	SuggestionAdapter adapter;
	private String searchCity;
	private ProgressBar progressBar;
	private ImageView clearButton;
	String keyword = "";
	/**
	 * Filters rows of the location table by type. The "type" intent extra overrides the default of
	 * 4.
	 */
	int searchType = 4;
	MyLocation selectedLocation;
	private MyLocation currentLocation;
	/**
	 * Reassigned to a fresh list after each hand-off, so this field never shares a list with the
	 * adapter during later additions.
	 */
	private List locations = new ArrayList<MyLocation>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_search_suggestion);
		autoLocate = false;
		locateOnStart = true;
		startLocation();
		if (getIntent().hasExtra("title")) {
			setTitleText(getIntent().getStringExtra("title"));
		} else {
			setTitleText("关键字搜索");
		}
		// The "isKunming" flag forces a fixed city string. Otherwise the city saved under
		// "loc_city" is used.
		if (getIntent().getBooleanExtra("isKunming", false)) {
			searchCity = getResources().getString(R.string.text_kunming3);
		} else {
			searchCity = PerfHelper.getStringData("loc_city");
		}
		searchType = getIntent().getIntExtra("type", 4);
		initViews();
	}

	private void initViews() {
		suggestionList = (XListView) this.findViewById(R.id.list_suggestion);
		searchInput = (EditText) this.findViewById(R.id.input_box);
		progressBar = (ProgressBar) this.findViewById(R.id.progressBar);
		clearButton = (ImageView) this.findViewById(R.id.button_clear);
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
		adapter = new SuggestionAdapter(this, locations);
		suggestionList.setTag("location");
		suggestionList.setPullLoadEnable(false);
		suggestionList.setPullRefreshEnable(false);
		suggestionList.setAdapter(adapter);
		suggestionList.setOnItemClickListener(new SuggestionItemClickListener(
				this));
		this.keyword = getIntent().getStringExtra("input");
		this.currentLocation = new MyLocation();
		currentLocation.name = this.keyword;
		currentLocation.type = 2;
		searchInput.setHint("请输入关键字...");
		// A non-empty keyword is placed in the box and selected. An empty one loads the history
		// list at once.
		if (!"".equals(keyword)) {
			searchInput.setText(keyword);
			searchInput.selectAll();
		} else {
			refreshSuggestions();
		}
	}

	/**
	 * Shows the progress bar, then replaces the list with at most 10 newest saved rows of the
	 * current type that match the keyword.
	 */
	final void refreshSuggestions() {
		progressBar.setVisibility(View.VISIBLE);
		clearButton.setVisibility(View.INVISIBLE);
		adapter.clearItems();
		locations = new ArrayList<MyLocation>();
		try {
			// quotes are doubled so the keyword stays inside the SQL literal
			String selection = "type=" + searchType + " and name like '%"
					+ String.valueOf(keyword).replace("'", "''") + "%'";
			locations = dbHelper.select("location",
					MyLocation.class, selection, 0, 10, "_id desc");
			// delete old records
			if (locations.size() >= 10) {
				String deleteSql = "delete from location"
						+ " where _id in (select _id " + "from "
						+ "location where type=" + searchType
						+ " order by _id desc limit 10,100)";
				dbHelper.delete(deleteSql);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		adapter.replaceItems(locations);
		adapter.notifyDataSetChanged();
		locations = new ArrayList<MyLocation>();
		// With no keyword there is no network search, so the progress bar is hidden here.
		// Otherwise it stays visible until onGetSuggestionResult.
		if ("".equals(keyword)) {
			progressBar.setVisibility(View.INVISIBLE);
			clearButton.setVisibility(View.INVISIBLE);
		} else {
			search.suggestionSearch(keyword, searchCity);
		}
	}

	final void returnSelection() {
		Intent i = new Intent();
		i.putExtra("data", selectedLocation);
		// The caller reads result code 1 and the MyLocation under "data".
		this.setResult(1, i);
		finish();
	}

	@Override
	public void onGetSuggestionResult(MKSuggestionResult res, int error) {
		// The progress bar is hidden and the clear button shown even when the search failed.
		progressBar.setVisibility(View.INVISIBLE);
		clearButton.setVisibility(View.VISIBLE);
		super.onGetSuggestionResult(res, error);
		if (error == 0 && res != null) {
			int poiNum = res.getSuggestionNum();
			locations = new ArrayList<MyLocation>();
			for (int i = 0; i < poiNum; i++) {
				MKSuggestionInfo info = res.getSuggestion(i);
				MyLocation location = new MyLocation();
				location.name = info.key;
				location.city = info.city;
				// The address is city and district joined with no separator. The suggestions are
				// added after the history rows, not in place of them.
				location.address = info.city + info.district;
				locations.add(location);
			}
			adapter.addItems(locations);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClickView(View view) {
		int id = view.getId();
		if (id == R.id.button_clear) {
			searchInput.setText("");
		} else if (id == R.id.button_search_commit_search) {
			selectedLocation = new MyLocation();
			selectedLocation.name = searchInput.getText().toString().trim();
			// The city is filled from searchCity only when the new location's city is exactly the
			// empty string.
			if ("".equals(selectedLocation.city)) {
				selectedLocation.city = searchCity;
			}
			returnSelection();
		} else {
			super.onClickView(view);
		}
	}

}
