/*
 * Bus schedule lookup screen built on a Baidu map activity. The user picks departure and arrival
 * cities, chooses today or one of the two days before, and enters a bus number; searchBus then
 * starts a BusScheduleQueryThread behind a progress dialog. parseBusInfo reads the JSON reply into
 * start and end route nodes and asks for a reverse geocode of the bus's position. onGetAddrResult
 * shows the bus's city and district and starts a driving search. onGetDrivingRouteResult then
 * shows the first plan's distance and time, retries with a candidate point on an ambiguous
 * endpoint, or reports failure.
 */
package com.zt.mobile.travelwisdom.setting;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPlanNode;
import com.baidu.mapapi.search.MKPoiInfo;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.cjcx.CityListActivityTmp;
import com.zt.mobile.travelwisdom.common.BaiduMapActivity;
import com.zt.mobile.travelwisdom.util.BMapUtil;
import com.zt.mobile.travelwisdom.util.BonConstants;
import com.zt.mobile.travelwisdom.util.MyUtils;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

/**
 * 班车查询界面
 */
public class BusActivity extends BaiduMapActivity {
	
	EditText busNumberEdit;						//班车号输入
	TextView startCityView, arriveCityView;		//出发城市，到达城市
	TextView dateView;							//出发时间	
	ImageView clearButton;						//清除按钮	
	TextView distanceView, timeView;			//距离，时间
	TextView cityView;							//当前所在城市
	View resultLayout;							//结果布局
	
	/**
	 * Route endpoints reused across searches; parseBusInfo overwrites their points on each reply,
	 * and onGetDrivingRouteResult may replace one with a candidate point.
	 */
	MKPlanNode startNode = new MKPlanNode();	//开始节点
	MKPlanNode endNode = new MKPlanNode();		//结束节点
	/**
	 * City of the bus's current position, set from reverse geocoding and reused for retried
	 * driving searches; unrelated to the local startCity read in searchBus.
	 */
	String startCity = "";						//开始所在城市	
	String arriveName = "";						//到达名称
	String selectedDate = "";					//选定日期
	/**
	 * The three date fields are formatted as yyyy-MM-dd in onCreate and offered as the date
	 * choices.
	 */
	String todayDate = "";						//今天日期
	String yesterdayDate = "";					//昨天日期
	String dayBeforeDate = "";					//前天日期
	
	/**
	 * 班车信息消息处理
	 */
	Handler scheduleHandler = new BusScheduleHandler(this);
	
	/**
	 * 解析班车信息
	 * 包括车辆当前经纬度、到达站名称及经纬度
	 * @param responseJson	需要解析的json格式的返回内容
	 */
	final void parseBusInfo(String responseJson) {	//解析班车情况信息
		try {
			JSONObject jsonObject = new JSONObject(responseJson);
			JSONObject infoObject = jsonObject.getJSONObject("data");
			arriveName = infoObject.getString("arriveName");
			int curLat = infoObject.getInt("curLat");
			int curLng = infoObject.getInt("curLng");
			startNode.pt = new GeoPoint(curLat, curLng);
			// Reset first, so an end point from an earlier reply is not reused when this reply has
			// no endLat.
			endNode.pt = null;
			if (infoObject.has("endLat")) {
				int endLat = infoObject.getInt("endLat");
				int endLng = infoObject.getInt("endLng");
				endNode.pt = new GeoPoint(endLat, endLng);
			}
			endNode.name = arriveName;
			// The driving search waits for this geocode, because its result supplies the start
			// city.
			search.reverseGeocode(startNode.pt);
		} catch (Exception e) {
			MyUtils.dismissProcessDialog();
			MyUtils.showToast("未搜索到相关信息");
			e.printStackTrace();
		}
	}
	
	/**
	 * 处理车辆当前位置的反向地址解析结果
	 */
	@Override
	public void onGetAddrResult(MKAddrInfo res, int error) {
		// When geocoding fails, the route search still runs, with fixed city names instead of the
		// unknown start city.
		if (error != 0) {
			String str = String.format("错误号：%d", error);
			MyUtils.showToast("车辆当前位置信息获取失败");
			search.drivingSearch("云南", startNode, "云南", endNode);
		} else if(res.type == 1){	//反向地址解析结果
			startCity = res.addressComponents.city;
			String district = res.addressComponents.district;
			String city = "车辆目前位于: " + startCity + district;
			cityView.setText(city);
			search.drivingSearch(startCity, startNode, "云南", endNode);
		}
	}
	
	@Override
	public void onGetDrivingRouteResult(MKDrivingRouteResult res, int error) {
		// Error 4 marks an ambiguous start or end. The start list is checked before the end list,
		// and only one endpoint is replaced per retry, with its first candidate.
		if (error == 4) {
			//起点或终点有歧义，需要选择具体的城市列表或地址列表
			MKAddrInfo info = res.getAddrResult();
			ArrayList<MKPoiInfo> startPoiList = info.mStartPoiList;
			ArrayList<MKPoiInfo> endPoiList =info.mEndPoiList;
			// A list with exactly one candidate does not count here, so it falls through to the
			// failure branch.
			if (startPoiList != null && startPoiList.size() > 1) {
				startNode.pt = startPoiList.get(0).pt;
			} else if (endPoiList != null && endPoiList.size() > 1) {
				endNode.pt = endPoiList.get(0).pt;
			} else {
				MyUtils.dismissProcessDialog();
				MyUtils.showToast("抱歉，未查询到班车到达站位置信息");
				return;
			}
			search.drivingSearch(startCity, startNode, "云南", endNode);
		} else if (error == 0 && res != null) {
			MyUtils.dismissProcessDialog();
			// Only the first plan is used; BMapUtil formats its distance and time for display.
			int time = res.getPlan(0).getTime();
			int distance = res.getPlan(0).getDistance();
			distanceView.setText(BMapUtil.getDistance(distance));
			timeView.setText("约" + BMapUtil.getTime(time));
			resultLayout.setVisibility(View.VISIBLE);
		} else {
			MyUtils.dismissProcessDialog();
			MyUtils.showToast("抱歉，未查询到班车到达站位置信息");
		}
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A city picker result carries the chosen name in the city extra; the request code decides
		// whether it fills the departure or the arrival field.
		if (resultCode == BonConstants.RESULT_CODE_CITY) {
			String city = data.getStringExtra("city");
			
			if (requestCode == BonConstants.REQUEST_CODE_CITY_S) {
				startCityView.setText(city);
			} else if (requestCode == BonConstants.REQUEST_CODE_CITY_E) {
				arriveCityView.setText(city);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onClickView(View v) {
		switch (v.getId()) {
			case R.id.search_button:
				searchBus();
				break;
			case R.id.clear_button:
				// Clears only the arrival city; the other inputs stay as they are.
				arriveCityView.setText("");
				break;
			case R.id.start_city_text_view:
				Intent startCityIntent = new Intent(context, CityListActivityTmp.class);
				startActivityForResult(startCityIntent, BonConstants.REQUEST_CODE_CITY_S);
				break;
			case R.id.arrive_city_text_view:
				Intent arriveCityIntent = new Intent(context, CityListActivityTmp.class);
				startActivityForResult(arriveCityIntent, BonConstants.REQUEST_CODE_CITY_E);
				break;
			case R.id.date_text_view:	//时间选择
				// The same labels go to the dialog and to DatePickListener, so the first entry
				// carries the today suffix.
				final String[] date = {todayDate + "（今天）", yesterdayDate, dayBeforeDate};
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setTitle("请选择出发日期")
					   .setItems(date, new DatePickListener(this, date))
					   .show();
				break;
			default:
				super.onClickView(v);	//如果不属于该类事件，则交由父控制类处理事件
			}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	//调用父类Activity方法
		setContentView(R.layout.activity_bus);
		autoLocate = false;
		setTitleText("班车查询");
		
		//获取当前日期
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
        // Each date is formatted before the calendar steps back a day; adding -1 to DAY_OF_MONTH
        // rolls over months and years, so on March 1 the next value is February's last day.
        todayDate = String.format("%04d-%02d-%02d",
				calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)+1,//月从0开始
				calendar.get(Calendar.DAY_OF_MONTH));
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        yesterdayDate = String.format("%04d-%02d-%02d",
				calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)+1,
				calendar.get(Calendar.DAY_OF_MONTH));
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        dayBeforeDate = String.format("%04d-%02d-%02d",
				calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)+1,
				calendar.get(Calendar.DAY_OF_MONTH));
        
        //获取页面输入内容
		busNumberEdit = (EditText)findViewById(R.id.bus_number_edit_text);			//班车号
		startCityView = (TextView)findViewById(R.id.start_city_text_view);			//出发城市
		arriveCityView = (TextView)findViewById(R.id.arrive_city_text_view);		//到达城市
		dateView = (TextView)findViewById(R.id.date_text_view);						//出发时间	
		clearButton = (ImageView)findViewById(R.id.clear_button);					//清除按钮	
		distanceView = (TextView)findViewById(R.id.distance_text_view);				//距离
		timeView = (TextView)findViewById(R.id.time_text_view);						//时间	
		cityView = (TextView)findViewById(R.id.city_text_view);						//城市
		resultLayout = findViewById(R.id.result_layout);						//结果布局
		
		// Today is selected by default, so the date check in searchBus passes without a pick.
		selectedDate = todayDate;					//默认选择日期是今天
		dateView.setText(selectedDate);				//选择日期显示
		
		startCityView.setOnClickListener(this);		//设置出发城市的点击事件
		arriveCityView.setOnClickListener(this);	//设置到达城市的点击事件
		clearButton.setOnClickListener(this);		//设置清除按钮的事件
		dateView.setOnClickListener(this);			//设置出发日期的点击事件
		
		arriveCityView.addTextChangedListener(new ArriveCityWatcher(this));//到达城市修改事件
	}
	
	/**
	 * 查询班车走向
	 */
	public void searchBus() {
		// The startCity read here is the typed departure field, not the geocoded field used by
		// route searches.
		String busNumber = busNumberEdit.getText().toString().trim();
		String startCity = startCityView.getText().toString().trim();
		String arriveCity = arriveCityView.getText().toString().trim();
		
		// Checks run in the order departure, date, bus number, and the first empty one shows its
		// toast; the arrival city may stay empty.
		if ("".equals(startCity)) {
			MyUtils.showToast("请选择出发地");
		} else if ("".equals(selectedDate)) {
			MyUtils.showToast("请选择出发日期");
		} else if ("".equals(busNumber)) {
			MyUtils.showToast("请输入班次号");
		} else {
			// Hides the keyboard and the previous result before the query thread starts.
			busNumberEdit.clearFocus();
			InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(busNumberEdit.getWindowToken(), 0);
			resultLayout.setVisibility(View.GONE);
			MyUtils.showProcessDialog(this, "正在查询...");
			new BusScheduleQueryThread(this, busNumber, startCity, arriveCity).start();
		}
	}
	
}
