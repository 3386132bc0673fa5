/*
 * Lets the user pick a single city from a letter-sectioned list with a side letter index and a
 * search box, and returns its name under "city" with result code 5. onCreate hides the header bar,
 * binds the views, wires the listeners, computes a day stamp and starts a CityLoadThread given
 * this activity. Parsed cities are stamped with that day and replace the stored city table.
 * sortCities must run before setupAdapter, which hands the adapter the sectionHeaders list and
 * then builds the index bar.
 */
package com.zt.mobile.travelwisdom.cjcx;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.TwActivity;
import com.zt.mobile.travelwisdom.entity.City;
import com.zt.mobile.travelwisdom.util.MyUtils;
import com.zt.mobile.travelwisdom.view.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择城市列表界面
 * 
 */
public class CityListActivityTmp extends TwActivity {
	private List sectionHeaders;
	/**
	 * 27 index entries, "#" then A to Z, used to split the bar height into rows.
	 */
	static String[] indexLetters = { "#", "A", "B", "C", "D", "E", "F", "G",
			"H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T",
			"U", "V", "W", "X", "Y", "Z" };
	int indexTopPadding;
	Drawable background;
	AlphaAnimation fadeAnimation;
	View statusPanel;
	ProgressBar progressBar;
	TextView statusText;
	EditText searchEditText;
	View listContainer;
	LinearLayout indexBar;
	TextView hintView;
	boolean fading = false;
	int letterHeight;
	int indexBarHeight;
	PinnedHeaderListView cityListView;
	ListView searchResultList;
	CityNameAdapter searchAdapter;
	CityListAdapter cityAdapter;
	List cities;
	List searchResults;
	private String startCity="";
	/**
	 * Day stamp written into each parsed City's date field.
	 */
	private String today="";

	Handler handler = new SingleCityListHandler(this);

	private float computeTextSize(int itemHeight, int defaultSize) {
		// Reads the letterHeight field, not itemHeight, so buildIndexBar must set letterHeight
		// first; a row under 12 dip lowers the size to its height minus 0.5.
		int height = MyUtils.px2dip(context, letterHeight);
		float size = defaultSize;
		if (defaultSize > height) {
			size = (float) (height - 0.5);
		}
		return size;
	}

	final void selectCity(City city) {
		// One name only, under "city", with the same result code 5 as the two-city picker.
		Intent intent = new Intent();
		intent.putExtra("city", city.name);
		setResult(5, intent);
		finish();
	}

	private void bindViews() {
		statusPanel = findViewById(R.id.status_panel);
		progressBar = (ProgressBar) statusPanel
				.findViewById(R.id.status_bar_progress_indeterminate);
		statusText = (TextView) statusPanel.findViewById(R.id.status_text);
		listContainer = findViewById(R.id.list_container);
		// 右侧字母背景
		Resources res = getResources();
		background = res.getDrawable(R.drawable.city_slidebar);
		// 右侧字母
		hintView = (TextView) findViewById(R.id.hint_text);
		hintView.setVisibility(View.INVISIBLE);
		indexBar = (LinearLayout) findViewById(R.id.index_bar);
		// 通过右侧字母滑动显示左侧的城市列表
		cityListView = (PinnedHeaderListView) findViewById(R.id.city_list);
		// Pull-to-refresh is turned off, and no refresh listener is set.
		cityListView.setRefreshEnable(false);
		cityListView.setTag("city_list");
		cityListView
				.setOnItemClickListener(new SingleCityItemClickListener(
						this));
		// 城市搜索
		searchEditText = (EditText) findViewById(R.id.search_input);
		searchResultList = (ListView) findViewById(R.id.search_result_list);
		searchResultList
				.setOnItemClickListener(new SingleCitySearchItemClickListener(this));
	}

	/**
	 * 从服务器解析城市列表
	 */
	final List parseCities(String jsonStr) {
		List cities = new ArrayList();
		try {
			// Expects an object whose "data" array holds objects with a "regionName" string.
			JSONArray jsonArray = new JSONObject(jsonStr).getJSONArray("data");
			int start = 0;
			int end = jsonArray.length();
			for (int i = start; i < end; ++i) {
				String city = (jsonArray.getJSONObject(i - start))
						.getString("regionName");
				// Drops blank names and the literal "null" that getString returns for a JSON null.
				if (!"".equals(city) && !"null".equals(city)) {
					City c = new City(city);
					c.date=today;
					cities.add(c);
				}
			}
			// The table is rewritten only if the whole array parses; on an exception the partial
			// list is returned and the table is left as it was.
			dbHelper.delete("city", null, null);
			dbHelper.insert(cities, "city", City.class);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cities;
	}

	final void searchCities(String text) {
		new CityFilterThread(this, text).start();
	}

	private void setupListeners() {
		fadeAnimation = new AlphaAnimation(1.0F, 0.0F);
		fadeAnimation.setDuration(1000L);
		fadeAnimation.setFillAfter(true);
		fadeAnimation.setAnimationListener(new AnimationEndListener(this));
		hintView.addTextChangedListener(new SingleCityHintFadeWatcher(this));
		searchEditText.addTextChangedListener(new SearchTextWatcher(this));
	}

	final void showError(String errorTip) {
		statusText.setText(errorTip);
		progressBar.setVisibility(View.GONE);
		statusPanel.setVisibility(View.VISIBLE);
		statusText.setOnClickListener(new SingleCityRetryClickListener(this));
	}

	final void loadCities() {
		// The panel is shown before the thread starts, so it is visible while the list loads.
		statusPanel.setVisibility(View.VISIBLE);
		new CityLoadThread(this).start();
	}

	final void sortCities() {
		// Leaves sectionHeaders parallel to cities, with a letter on the first city of each group
		// and "" on the rest, e.g. A, A, B gives ["A", "", "B"].
		Collections.sort(cities, new CityPinyinComparator(this));
		sectionHeaders = new ArrayList();
		int i = 0;
		while (i < cities.size()) {
			String header = ((City) cities.get(i)).first;
			if (!sectionHeaders.contains(header)) {
				sectionHeaders.add(header);
			} else {
				sectionHeaders.add("");
			}
			i++;
		}
	}

	final void setupAdapter() {
		cityAdapter = new CityListAdapter(this, (ArrayList) cities,
				(ArrayList) sectionHeaders);
		cityListView.setAdapter(cityAdapter);
		cityListView.setPinnedHeaderView(LayoutInflater.from(context).inflate(
				R.layout.listview_head, cityListView, false));
		cityListView.setOnScrollListener(cityAdapter);
		cityAdapter.notifyDataSetChanged();
		buildIndexBar();
	}

	final void showSearchResults() {
		listContainer.setVisibility(View.GONE);
		searchResultList.setVisibility(View.VISIBLE);
		searchAdapter = new CityNameAdapter(this, searchResults);
		searchResultList.setAdapter(searchAdapter);
	}

	final void buildIndexBar() {
		// The bar is built once; later calls find children and return.
		if (indexBar == null || indexBar.getChildCount() > 0) {
			return;
		} else {
			indexBar.removeAllViews();
			indexBarHeight = indexBar.getMeasuredHeight() - 10;
			// An unmeasured bar gives 0 or less here, so RefreshRunnable is posted to run 100 ms
			// later instead.
			if (indexBarHeight <= 0) {
				handler.postDelayed(new RefreshRunnable(this), 100L);
				return;
			}
			TextView letter;
			// E.g. 540 px of usable height over 27 letters gives 20 px rows and a top padding of
			// (540 - 540) / 2 = 0.
			letterHeight = indexBarHeight / indexLetters.length;
			float size = computeTextSize(letterHeight, 12);
			int i = 0;
			while (i < indexLetters.length) {
				letter = new TextView(context);
				letter.setText(indexLetters[i]);
				letter.setHeight(letterHeight);
				letter.setWidth(50);
				letter.setTextColor(Color.parseColor("#9e9e9e"));
				letter.setTextSize(size);
				letter.setGravity(Gravity.CENTER);
				indexBar.addView(letter);
				i++;
			}
			indexBar.invalidate();
			indexTopPadding = (indexBarHeight - letterHeight
					* indexLetters.length) / 2;
			indexBar.setOnTouchListener(new SingleCitySideBarTouchListener(this));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_list_layout);
		View v=findViewById(R.id.header_bar);
		// The header bar is hidden, so this picker has no title or header buttons.
		v.setVisibility(View.GONE);
		bindViews();
		setupListeners();
		Calendar c=Calendar.getInstance();
		c.setTimeInMillis(System.currentTimeMillis());
		// Year, zero-based month and day of month joined as text with no separators or padding.
		today=""+c.get(Calendar.YEAR)+c.get(Calendar.MONTH)+c.get(Calendar.DATE);
		loadCities();
	}
}
