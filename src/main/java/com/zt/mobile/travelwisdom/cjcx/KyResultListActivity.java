/*
 * Shows bus schedules for one date and route, taken from the launching intent's "date", "start"
 * and "end" extras, and lets the user step the date, sort and filter. onCreate binds views,
 * prepares the filter-panel animations and calls loadResults, which starts a ScheduleQueryThread.
 * parseTransportLines, showResults and showError are package-visible so other classes can feed
 * results or failures back in. Two lists are kept: allResults is the source that filters copy
 * from, and results is what the adapter is built on. Dates are strings in yyyy/MM/dd form, so
 * plain string comparison orders them, and a Calendar tracks the same day for stepping.
 */
package com.zt.mobile.travelwisdom.cjcx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zt.mobile.travelwisdom.MainActivity;
import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.TwActivity;
import com.zt.mobile.travelwisdom.entity.TransportLine;
import com.zt.mobile.travelwisdom.util.MyUtils;
import com.zt.mobile.travelwisdom.util.PerfHelper;
import com.zt.mobile.travelwisdom.view.XListView;
import com.zt.mobile.travelwisdom.view.XListViewListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客运查询结果列表
 */
public class KyResultListActivity extends TwActivity implements View.OnClickListener, XListViewListener {
	/**
	 * Lines of the current date before any filter; FilterActivity and PhoneListActivity both
	 * receive this whole list, and clearing the filter restores results from it.
	 */
	List allResults = new ArrayList();
	View resultContainer;
	View filterPanel;
	private Button prevDayButton;
	private Button dateButton;
	private Button nextDayButton;
	ImageView headerIcon;
	private TextView dateText, routeText, countText;
	private View timeTab, levelTab, stationTab;
	private ImageView timeArrow, levelArrow, stationArrow;
	private ImageView filterIcon;
	XListView listView;
	View loadingView;
	ProgressBar progressBar;
	TextView errorText;
	
	KyResultAdapter adapter;
	/**
	 * Lines given to the adapter; onActivityResult clears and refills this same list rather than
	 * replacing it, then calls notifyDataSetChanged.
	 */
	List results; 
	private String listTag = "transport_lint";
	private Calendar calendar;
	private String today;
	String date, startStation, endStation;
	
	/**
	 * 排序方式
	 */
	int sortMode = 0;
	/**
	 * Current filter choices; "不限" means no restriction, and reloadForDate resets all three to it
	 * for each new date.
	 */
	private String selectedStation = "不限";
	private String selectedLevel = "不限";
	private String selectedTime = "不限";
	/**
	 * 可预订的最后日期
	 */
	private String maxDate = "";
	
	/**
	 * Moves the filter panel down from one own-height above into place; slideUpAnimation does the
	 * reverse. initAnimations gives both a 500 ms linear timing and their listeners.
	 */
	private TranslateAnimation slideDownAnimation = new TranslateAnimation(
	        Animation.RELATIVE_TO_SELF,0f,Animation.RELATIVE_TO_SELF,0f,
	        Animation.RELATIVE_TO_SELF,-1f,Animation.RELATIVE_TO_SELF,0f);
	TranslateAnimation slideUpAnimation = new TranslateAnimation(
	        Animation.RELATIVE_TO_SELF,0f,Animation.RELATIVE_TO_SELF,0f,
	        Animation.RELATIVE_TO_SELF,0f,Animation.RELATIVE_TO_SELF,-1f);
	boolean isHiding = false;
	
	/**
	 * onCreate posts a FilterHideRunnable to this handler one second after start.
	 */
	Handler handler = new KyResultHandler(this);
	
	/**
	 * Falls back to defaultValue when the key is missing, the value is empty, or it is the text
	 * "null", which is how a JSON null comes back from getString. For example, "busType": null
	 * yields "暂无车型" in parseTransportLines.
	 */
	private String getStringOrDefault(JSONObject jsonObj, String key, String defaultValue) throws JSONException {
		String value = defaultValue;
		
		if (jsonObj.has(key)) {
			value = jsonObj.getString(key);
			if (value == null || "".equals(value) || "null".equals(value)) {
				value = defaultValue;
			}
		}
		
		return value;
	}
	
	private void initAnimations() {
		slideDownAnimation.setInterpolator(new LinearInterpolator()); //设置插补器
        slideUpAnimation.setInterpolator(new LinearInterpolator());
        slideDownAnimation.setDuration(500);
        slideUpAnimation.setDuration(500);
        slideDownAnimation.setAnimationListener(new AnimShowListener(this));
        slideUpAnimation.setAnimationListener(new AnimHideListener(this));
	}
	
	/**
	 * Needs date already set, because it is parsed by fixed character positions.
	 */
	private void initViews() {
		resultContainer = findViewById(R.id.result_container);
        filterPanel = findViewById(R.id.filter_panel);
        
        prevDayButton = (Button) findViewById(R.id.query_prevday);
        dateButton = (Button) findViewById(R.id.query_date);
        nextDayButton = (Button) findViewById(R.id.query_nextday);
        
        headerIcon = (ImageView) findViewById(R.id.header_icon);
        dateText = (TextView) findViewById(R.id.travel_date);
        routeText = (TextView) findViewById(R.id.route);
        countText = (TextView) findViewById(R.id.item_count);
        
        timeTab = findViewById(R.id.time_text);
        timeArrow = (ImageView) findViewById(R.id.time_arrow);
        levelTab = findViewById(R.id.level_text);
        levelArrow = (ImageView) findViewById(R.id.level_arrow);
        stationTab = findViewById(R.id.station_text);
        stationArrow = (ImageView) findViewById(R.id.station_arrow);
        
        filterIcon = (ImageView) findViewById(R.id.filter_icon);
        
        // Pull-to-refresh and pull-to-load are both switched off. The adapter starts on an empty
        // list until showResults replaces it.
        listView = (XListView) findViewById(R.id.ticket_list);
        listView.setTag(listTag);
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(this);
        listView.setOnScrollListener(new FilterHideScrollListener(this));
        listView.setOnItemClickListener(new StationItemClickListener(this));
        listView.setAdapter(adapter = new KyResultAdapter(this, new ArrayList()));
        
        loadingView = findViewById(R.id.loading_layout);
        progressBar = (ProgressBar) findViewById(R.id.result_progress);
        errorText = (TextView) findViewById(R.id.error_text);
        
        loadingView.setVisibility(View.VISIBLE);
        dateText.setText(date);
        routeText.setText(startStation + " - " + endStation);
        countText.setText("");
        
        // 保存当前日期
        dateButton.setText(date);
        // Positions 0-3, 5-6 and 8-9 hold year, month and day. Month text "03" becomes 3 and is
        // stored as Calendar month 2, since Calendar months start at 0.
        int year = Integer.parseInt(date.substring(0, 4));
    	int month = Integer.parseInt(date.substring(5, 7));
    	int day = Integer.parseInt(date.substring(8, 10));
        calendar = Calendar.getInstance();
        calendar.set(year, month - 1, day);
        
        // 保存当前日期, 以判断是否能向前或向后移动日期
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(System.currentTimeMillis());
        year = today.get(Calendar.YEAR);
		month = today.get(Calendar.MONTH);
		day = today.get(Calendar.DAY_OF_MONTH);
		// Formatted the same way as date so that compareToIgnoreCase orders days correctly; month
		// + 1 undoes the zero-based Calendar month.
		this.today = String.format("%d/%02d/%02d", year, month + 1, day);
		
		// Going back is allowed only while the shown date is after today.
		if (this.date.compareToIgnoreCase(this.today) > 0) {
			prevDayButton.setEnabled(true);
		} else {
			prevDayButton.setEnabled(false);
		}
		
		// 获取可预订的最后日期, 判断是否能向前或向后移动日期
		int days = PerfHelper.getIntData("p_ky_days", 0);
		// The setting counts bookable days including today, so the last bookable day is today plus
		// days - 1; a value of 3 gives the day after tomorrow. When the setting is 0 or absent,
		// maxDate stays empty and the next-day button keeps its layout state.
		if (days > 0) {
			days--;
			today.add(Calendar.DAY_OF_MONTH, days);
			year = today.get(Calendar.YEAR);
			month = today.get(Calendar.MONTH);
			day = today.get(Calendar.DAY_OF_MONTH);
			maxDate = String.format("%d/%02d/%02d", year, month + 1, day);
			
			if (this.date.compareToIgnoreCase(maxDate) < 0) {
				nextDayButton.setEnabled(true);
			} else {
				nextDayButton.setEnabled(false);
			}
		}
	}
	
	/**
	 * Starts a new query thread on every call, whether from onCreate, reloadForDate, onRefresh or
	 * onLoadMore.
	 */
	final void loadResults() {
		ScheduleQueryThread thread = new ScheduleQueryThread(this);
		thread.start();
	}
	
	/**
	 * The count label is set before the empty check, so an empty result reads "共0条" while the list
	 * keeps the adapter it already had.
	 */
	final void showResults() {
		countText.setText("共" + results.size() + "条");
		resultContainer.setVisibility(View.VISIBLE);
		
		if (results == null || results.size() == 0) {
			return;
		}
		
		adapter = new KyResultAdapter(this, results);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Expects an object with a "data" array. Optional fields fall back through getStringOrDefault
	 * to the queried route or fixed text. Fields read with getString or getInt, such as lineName,
	 * price and remainOrder, throw JSONException when missing, and that fails the whole parse.
	 * Every line is stamped with the activity's current date.
	 */
	final List parseTransportLines(String jsonStr) throws JSONException {
		JSONObject json = new JSONObject(jsonStr);
		JSONArray array = json.getJSONArray("data");
		List<TransportLine> lines = new ArrayList<TransportLine>();
		
		for (int i = 0; i < array.length(); i++) {
			json = array.getJSONObject(i);
			TransportLine line = new TransportLine();
			line.id = getStringOrDefault(json, "id", "");
			line.date = date;
			line.start = getStringOrDefault(json, "startStationName", startStation);
			// The line's end is taken from byWayStation, falling back to the queried end station.
			line.end = getStringOrDefault(json, "byWayStation", endStation);
			line.lineName = json.getString("lineName");
			line.startStation = json.getString("stationName");
			line.stationCode = json.getString("stationCode");
			line.endStation = getStringOrDefault(json, "arriveStation", endStation);
			line.endStationCode = getStringOrDefault(json, "arriveStationCode", "");
			line.time = json.getString("runSchTime");
			line.lineNo = json.getString("scheduleNo");
			line.type = getStringOrDefault(json, "busType", "暂无车型");
			line.level = getStringOrDefault(json, "busGrade", "");
			line.price = json.getString("price");
			line.remain = json.getInt("remainOrder");
			line.strRemain = json.getString("remain");
			line.seats = json.getInt("seatsPassenger");
			line.company = getStringOrDefault(json, "corporationName", "信息暂无");
			line.tel = getStringOrDefault(json, "advisoryTel", "");
			// A comma-joined pair that KyStationListActivity splits back into its stop list.
			line.stops = line.start + "," + line.end;
			lines.add(line);
		}
		
		return lines;
	}
	
	/**
	 * Hides the spinner but keeps the loading view visible to show the message; tapping the
	 * message reloads through ReloadClickListener.
	 */
	final void showError(String msg) {
    	errorText.setText(msg);
    	progressBar.setVisibility(View.GONE);
    	loadingView.setVisibility(View.VISIBLE);
    	errorText.setOnClickListener(new ReloadClickListener(this));
	}
	
	/**
	 * Callers update date and calendar first. This method then refreshes the labels and the
	 * day-button states, shows the progress dialog, drops any filter and queries again.
	 */
	private void reloadForDate() {
		dateButton.setText(date);
		dateText.setText(date);
		
		// 判断是否能向前移动日期
		if (this.date.compareToIgnoreCase(this.today) > 0) {
			prevDayButton.setEnabled(true);
		} else {
			prevDayButton.setEnabled(false);
		}
		
		// 已获取可预订的最后日期时, 判断是否能向后移动日期
		if (!"".equals(maxDate)) {
			if (this.date.compareToIgnoreCase(this.maxDate) < 0) {
				nextDayButton.setEnabled(true);
			} else {
				nextDayButton.setEnabled(false);
			}
		}
		
		MyUtils.showProcessDialog(context, "正在查询...");
		// 恢复筛选条件
		selectedStation = "不限";
    	selectedLevel = "不限";
    	selectedTime = "不限";
    	filterIcon.setImageResource(R.drawable.filter_icon);
		
		loadResults();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		
		if (id == R.id.header_back) {
			finish();
		} else if (id == R.id.header_exchange) {
            // 显示或隐藏筛选头部
            if (filterPanel.getVisibility() == View.VISIBLE) {
                filterPanel.clearAnimation();
                filterPanel.startAnimation(slideUpAnimation);
            } else {
                filterPanel.clearAnimation();
                filterPanel.startAnimation(slideDownAnimation);
            }
        } else if (id == R.id.header_phone) {
        	Intent intent = new Intent(context, PhoneListActivity.class);
    		// allResults is created as an ArrayList; the cast selects the Serializable putExtra
    		// overload.
    		intent.putExtra("data", (ArrayList) allResults);
    		startActivity(intent);
        } else if (id == R.id.header_home) { // 返回主界面
        	Intent intent = new Intent(context, MainActivity.class);
    		// CLEAR_TOP returns to an existing MainActivity by closing the activities above it.
    		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    		startActivity(intent);
    		finish();
        } else if (id == R.id.time_text) {
        	// Each sort tab highlights itself, resets the other two tabs' looks, and toggles
        	// sortMode within its own pair: time 0/1, level 2/3, station 4/5. Coming from sortMode
        	// 2, a tap on time gives 0 and a second tap gives 1.
        	timeTab.setBackgroundResource(R.drawable.filter_btn_1);
	        levelTab.setBackgroundResource(R.drawable.filter_tab_middle);
	        levelArrow.setImageResource(R.drawable.down_arrow);
	        stationTab.setBackgroundResource(R.drawable.filter_tab_right);
	        stationArrow.setImageResource(R.drawable.down_arrow);
	        
	        if (sortMode == 0) {
	        	sortMode = 1;
	        	timeArrow.setImageResource(R.drawable.up_arrow_hi);
	        } else {
	        	sortMode = 0;
	        	timeArrow.setImageResource(R.drawable.down_arrow_hi);
	        }
	        
	        adapter.sortItems();
        } else if (id == R.id.level_text) {
        	timeTab.setBackgroundResource(R.drawable.filter_btn_middle);
	        timeArrow.setImageResource(R.drawable.down_arrow);
	        stationTab.setBackgroundResource(R.drawable.filter_tab_right);
	        stationArrow.setImageResource(R.drawable.down_arrow);
	        levelTab.setBackgroundResource(R.drawable.filter_btn_2);
	        
	        // Only a repeat tap while in mode 2 gives 3; any other mode starts the level pair at
	        // 2.
	        if (sortMode == 2) {
	        	sortMode = 3;
	        	levelArrow.setImageResource(R.drawable.up_arrow);
	        } else {
	        	sortMode = 2;
	        	levelArrow.setImageResource(R.drawable.down_arrow_on);
	        }
	        
	        adapter.sortItems();
        } else if (id == R.id.station_text) {
        	timeTab.setBackgroundResource(R.drawable.filter_btn_middle);
	        timeArrow.setImageResource(R.drawable.down_arrow);
	        levelTab.setBackgroundResource(R.drawable.filter_tab_middle);
	        levelArrow.setImageResource(R.drawable.down_arrow);
	        stationTab.setBackgroundResource(R.drawable.filter_btn_3);
	        
	        if (sortMode == 4) {
	        	sortMode = 5;
	        	stationArrow.setImageResource(R.drawable.up_arrow_hi);
	        } else {
	        	sortMode = 4;
	        	stationArrow.setImageResource(R.drawable.down_arrow_hi);
	        }
	        
	        adapter.sortItems();
        } else if (id == R.id.filter_text) {
        	// The current choices and the full list go to FilterActivity; its answer returns under
        	// request code 10 in onActivityResult.
        	Intent intent = new Intent(context, FilterActivity.class);
    		intent.putExtra("station", selectedStation);
    		intent.putExtra("chexing", selectedLevel);
    		intent.putExtra("time", selectedTime);
    		intent.putExtra("data", (ArrayList) allResults);
    		startActivityForResult(intent, 10);
        } else if (id == R.id.query_prevday) {
        	// Calendar.add carries across month and year ends, and date is rebuilt in the same
        	// yyyy/MM/dd form.
        	calendar.add(Calendar.DAY_OF_MONTH, -1);
			int year = calendar.get(Calendar.YEAR);
			int month = calendar.get(Calendar.MONTH);
			int day = calendar.get(Calendar.DAY_OF_MONTH);
			date = String.format("%d/%02d/%02d", year, month + 1, day);
			reloadForDate();
        } else if (id == R.id.query_nextday) {
        	calendar.add(Calendar.DAY_OF_MONTH, 1);
			int year = calendar.get(Calendar.YEAR);
			int month = calendar.get(Calendar.MONTH);
			int day = calendar.get(Calendar.DAY_OF_MONTH);
			date = String.format("%d/%02d/%02d", year, month + 1, day);
			reloadForDate();
        }
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// An unchanged filter returns early without touching the list. With all three set to "不限",
		// results is refilled from allResults. Otherwise results is rebuilt from allResults,
		// keeping only lines that pass every active condition.
		if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
			String chexing = data.getStringExtra("chexing");
			String station = data.getStringExtra("station");
			String time = data.getStringExtra("time");
			
			if (selectedLevel.equals(chexing) && 
					selectedStation.equals(station) &&
					selectedTime.equals(time)) {
				return;
			}
			
			selectedLevel = chexing;
			selectedStation = station;
			selectedTime = time;
			
			if ("不限".equals(selectedLevel) && "不限".equals(selectedStation)
					&& "不限".equals(selectedTime)) {
				filterIcon.setImageResource(R.drawable.filter_icon);
				
				if (allResults.size() > 0) {
					// The copy is made only when fewer lines are shown than exist; an equal count
					// means nothing was filtered out.
					if (allResults.size() > results.size()) {
						results.clear();
						results.addAll(allResults);
					}
				}
			} else {
				filterIcon.setImageResource(R.drawable.filtered_icon);
				results.clear();
				TransportLine line;
				
				for (Object obj : allResults) {
					line = (TransportLine) obj;
					
					// 筛选条件未满足, 直接下一个
					// 车型不相同
					if ((!"不限".equals(selectedLevel) && !line.level.equals(selectedLevel)) ||
							(!"不限".equals(selectedStation) && !line.startStation.equals(selectedStation))) {
						continue;
					}
					
					if (!"不限".equals(selectedTime)) {
						// The range text is split on " - " into inclusive bounds that are compared
						// as strings, so times must share one zero-padded form. With "08:00 -
						// 12:00", "12:00" is kept and "12:30" is dropped.
						String[] times = selectedTime.split(" - ");
						String startTime = times[0].trim();
						String endTime = times[1].trim();
						if (line.time.compareToIgnoreCase(startTime) < 0 || line.time.compareToIgnoreCase(endTime) > 0) {
							continue;
						}
					}
					
					results.add(line);
				}
			}
			
			// Sorting is skipped for an empty result, which gets a toast instead while the count
			// shows 0.
			if (results.size() > 0) {
				adapter.sortItems();
			} else {
				MyUtils.showToast(R.string.result_empty);
			}
			
			countText.setText("共" + results.size() + "条");
			adapter.notifyDataSetChanged();
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * The order matters: the extras must be read before initViews parses date, and the animations
	 * must be ready before the first panel toggle.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleBarVisible(false);
		setContentView(R.layout.ky_result_list);
		
		Intent intent = getIntent();
        date = intent.getStringExtra("date");
        String start = intent.getStringExtra("start");
        String end = intent.getStringExtra("end");
        startStation = start; endStation = end;
        
        initViews();
        initAnimations();
        loadResults();
        handler.postDelayed(new FilterHideRunnable(this), 1000);
	}

	@Override
	public void onRefresh() {
		loadResults();
	}

	@Override
	public void onLoadMore() {
		// Loads only when the list has a footer view.
		if (listView.getFooterViewsCount() > 0) {
			loadResults();
		}
	}

	/**
	 * Part of XListViewListener; this screen takes no action on pull-state changes.
	 */
	public void onPullStateChanged(boolean isPullDown) {

	}

}
