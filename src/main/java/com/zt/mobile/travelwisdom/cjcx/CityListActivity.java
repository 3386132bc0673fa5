/*
 * Lets the user pick a start and/or end city for coach queries from a letter-sectioned city list
 * with a side letter index and a search box, and hands the names back to the caller with result
 * code 5. onCreate reads the mode and the two "fixed" flags from the intent, binds the views,
 * wires the listeners and starts a CoachCityLoadThread given this activity. Searches run in a
 * CoachCityFilterThread the same way. sortCities must run before setupAdapter, because the adapter
 * takes the sectionHeaders list that sortCities builds, and setupAdapter then builds the side
 * index bar.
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
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车城市间车票查询城市列表
 * 
 */
public class CityListActivity extends TwActivity {
	private TextView startCityView;
	private TextView endCityView;
	private List sectionHeaders;
	/**
	 * Read from the "start" and "end" extras; in selectCity a true endFixed turns a start pick
	 * into a hop to the end field instead of finishing, and startFixed does the same for an end
	 * pick.
	 */
	private boolean startFixed=false;
	private boolean endFixed=false;
	/**
	 * 27 index entries, "#" then A to Z; buildIndexBar divides the bar height by this count.
	 */
	static String[] indexLetters = { "#", "A", "B", "C", "D", "E", "F", "G",
			"H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T",
			"U", "V", "W", "X", "Y", "Z" };
	/**
	 * Half of the bar height left over after the whole letter rows, e.g. 550 px over 27 rows of 20
	 * px leaves (550 - 540) / 2 = 5.
	 */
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
	CitySimpleAdapter searchAdapter;
	CityIndexAdapter cityAdapter;
	List cities;
	List searchResults;

	/**
	 * 0 starts with the start-city field focused, any other value with the end-city field; taken
	 * from the "index" extra.
	 */
	private int mode=0;
	String startCity="";
	String endCity="";
	/**
	 * The field the next picked city name is written into; it is also the one shown with the
	 * cj_input1 background.
	 */
	private TextView focusedCityView;

	Handler handler = new CityListHandler(this);

	/**
	 * 根据屏幕大小计算文字大小
	 */
	private float computeTextSize(int itemHeight, int defaultSize) {
		// Uses the letterHeight field rather than itemHeight, so the result is valid only after
		// buildIndexBar sets letterHeight; e.g. a 10 dip row caps the default 12 to 9.5.
		int height = MyUtils.px2dip(context, letterHeight);
		float size = defaultSize;
		if (defaultSize > height) {
			size = (float) (height - 0.5);
		}
		return size;
	}

	/**
	 * 城市选中处理
	 */
	final void selectCity(City city) {
		// Mode 0 fills start and then, if endFixed, end; other modes fill end and then, if
		// startFixed, start. Every branch ends with setResult(5) and finish, except the hop that
		// moves focus and highlight to the other field and waits for a second pick.
		focusedCityView.setText(city.name);
		if (mode==0) {
			if (focusedCityView.getId()==R.id.start_city) {
				startCity=city.name;
				if (endFixed) {
					endCityView.requestFocus();
					focusedCityView.setBackgroundResource(R.drawable.cj_input2);
					focusedCityView=endCityView;
					focusedCityView.setBackgroundResource(R.drawable.cj_input1);
					setTitleText("到达城市");
					MyUtils.showToast("请选择到达城市");
				} else {
					Intent intent = new Intent();
					intent.putExtra("start_city", startCity);
					// Only the start city is returned on this path.
					setResult(5, intent);
					finish();
				}
			} else {
				// Reached when focus has moved here from the start field (or the end field was
				// tapped), so both names are returned.
				endCity=city.name;
				Intent intent = new Intent();
				intent.putExtra("start_city", startCity);
				intent.putExtra("end_city", endCity);
				setResult(5, intent);
				finish();
			}
		} else {
			if (focusedCityView.getId()==R.id.end_city) {
				endCity=city.name;
				if (startFixed) {
					startCityView.requestFocus();
					focusedCityView.setBackgroundResource(R.drawable.cj_input2);
					focusedCityView=startCityView;
					focusedCityView.setBackgroundResource(R.drawable.cj_input1);
					setTitleText("出发城市");
					MyUtils.showToast("请选择出发城市");
				} else {
					Intent intent = new Intent();
					intent.putExtra("end_city", endCity);
					setResult(5, intent);
					finish();
				}
			} else {
				startCity=city.name;
				Intent intent = new Intent();
				intent.putExtra("start_city", startCity);
				intent.putExtra("end_city", endCity);
				setResult(5, intent);
				finish();
			}
		}
	}

	/**
	 * Must run before setupListeners and before any status or list call, since they all use the
	 * views stored here.
	 */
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
		// Pull-to-refresh is on here, and a refresh runs ClearSearchListener.
		cityListView.setRefreshEnable(true);
		cityListView.setTag("city_list");
		cityListView
				.setOnItemClickListener(new CityItemClickListener(
						this));
		// 为PinnedHeaderListView准备的刷新控件
		cityListView.setOnRefreshListener(new ClearSearchListener(this));
		// 城市搜索
		searchEditText = (EditText) findViewById(R.id.search_input);
		searchResultList = (ListView) findViewById(R.id.search_result_list);
		searchResultList
				.setOnItemClickListener(new SearchItemClickListener(this));
		startCityView=(TextView) findViewById(R.id.start_city);
		endCityView=(TextView) findViewById(R.id.end_city);
	}

	/**
	 * 从服务器解析城市列表
	 */
	final List parseCities(String jsonStr) {
		List cities = new ArrayList();
		try {
			// Expects an object whose "data" array holds objects that each have a "regionName"
			// string.
			JSONArray jsonArray = new JSONObject(jsonStr).getJSONArray("data");
			int start = 0;
			int end = jsonArray.length();
			for (int i = start; i < end; ++i) {
				String city = (jsonArray.getJSONObject(i - start))
						.getString("regionName");
				// Skips blank names and the literal text "null", which is what getString yields
				// for a JSON null.
				if (!"".equals(city) && !"null".equals(city)) {
					City c = new City(city);
					cities.add(c);
				}
			}
			// The city table is replaced only after the whole array parses; an exception jumps
			// past these two calls, and the cities parsed so far are still returned.
			dbHelper.delete("city", null, null);
			dbHelper.insert(cities, "city", City.class);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cities;
	}

	final void loadCities(boolean forceRefresh) {
		// forceRefresh is passed on to the load thread; onCreate passes false.
		new CoachCityLoadThread(this, forceRefresh).start();
	}

	/**
	 * 根据输入的关键字筛选当前服务的城市
	 */
	final void searchCities(String text) {
		new CoachCityFilterThread(this, text).start();
	}

	private void setupListeners() {
		fadeAnimation = new AlphaAnimation(1.0F, 0.0F);
		fadeAnimation.setDuration(1000L);
		fadeAnimation.setFillAfter(true);
		fadeAnimation.setAnimationListener(new CoachHintFadeEndListener(this));
		hintView.addTextChangedListener(new CoachHintFadeWatcher(this));
		searchEditText.addTextChangedListener(new CoachSearchTextWatcher(this));
	}

	final void showError(String errorTip) {
		statusText.setText(errorTip);
		progressBar.setVisibility(View.GONE);
		statusPanel.setVisibility(View.VISIBLE);
		statusText.setOnClickListener(new RetryClickListener(this));
	}

	final void sortCities() {
		// Leaves sectionHeaders the same length as cities: the first city of each letter gets that
		// letter and the rest get "", e.g. first letters B, B, C give ["B", "", "C"].
		Collections.sort(cities, new CoachCityPinyinComparator(this));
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
		// The casts require cities and sectionHeaders to be ArrayLists.
		cityAdapter = new CityIndexAdapter(this, (ArrayList) cities,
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
		searchAdapter = new CitySimpleAdapter(this, searchResults);
		searchResultList.setAdapter(searchAdapter);
	}

	final void buildIndexBar() {
		// The letters are built only once; a bar that already has children is left as it is.
		if (indexBar == null || indexBar.getChildCount() > 0) {
			return;
		} else {
			indexBar.removeAllViews();
			// Before layout the measured height is 0, so the build is put off by posting
			// CityListUpdater to run 200 ms later.
			indexBarHeight = indexBar.getMeasuredHeight() - 10;
			if (indexBarHeight <= 0) {
				handler.postDelayed(new CityListUpdater(this), 200L);
				return;
			}
			TextView letter;
			// Integer division, e.g. 550 px of usable height over 27 letters gives 20 px rows.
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
			indexBar.setOnTouchListener(new SideBarTouchListener(this));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_list_layout);
		setLeftButton(getResources().getString(R.string.confirm), new ConfirmClickListener(this));
		Intent intent=getIntent();
		mode=intent.getIntExtra("index", 0);
		startFixed=intent.getBooleanExtra("start", false);
		endFixed=intent.getBooleanExtra("end", false);
		// getStringExtra returns null for a missing extra, which replaces the "" defaults of these
		// fields.
		startCity=intent.getStringExtra("start_city");
		endCity=intent.getStringExtra("end_city");
		bindViews();
		// Only the fields that are not fixed are prefilled from the intent.
		if (!startFixed) {
			startCityView.setText(startCity);
		}
		if (!endFixed) {
			endCityView.setText(endCity);
		}
		if (mode==0) {
			this.setTitleText("出发城市");
			startCityView.requestFocus();
			focusedCityView=startCityView;
		} else { 
			this.setTitleText("到达城市");
			endCityView.requestFocus();
			focusedCityView=endCityView;
		}
		focusedCityView.setBackgroundResource(R.drawable.cj_input1);
		setupListeners();
		// The status panel is shown while the load thread runs.
		statusPanel.setVisibility(View.VISIBLE);
		loadCities(false);
	}
}
