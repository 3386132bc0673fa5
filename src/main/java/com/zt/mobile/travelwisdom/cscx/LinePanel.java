/*
 * Controls the panel whose three search modes (route plan, bus line, bus stop) share one pair of
 * start and end fields. The constructor finds the views, sets default locations and binds
 * listeners. Picker screens return through the host activity, which must forward results to
 * onActivityResult. Line and stop picks open a result list screen at once, without waiting for the
 * search button.
 */
package com.zt.mobile.travelwisdom.cscx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.cscx_gj.BusLineResultList;
import com.zt.mobile.travelwisdom.cscx_gj.SiteBusLineResultList;
import com.zt.mobile.travelwisdom.entity.MyLocation;
import com.zt.mobile.travelwisdom.util.PerfHelper;

public class LinePanel {

	public Activity activity;
	
	View rootView;
	Button routeButton, busButton, stationButton, searchButton;
	ImageButton swapButton;
	EditText endEdit, startEdit;
	
	/**
	 * LineClickListener reads this to choose which picker the start field opens, and show reads it
	 * to choose the callback argument.
	 */
	int mode = 0; //0:路线方案,1:公交路线,2:公交站点
	/**
	 * May be null; show checks it before each call.
	 */
	PanelToggleListener callback; //当公交面板或线路面板显示时所执行的回调处理
	
	MyLocation startLocation; // 起点坐标
	MyLocation endLocation; // 终点坐标
	
	MyLocation busLine = null; //公交线路
	private MyLocation siteLine = null; // 公交站点
	
	/**
	 * Field initialisers run before the constructor body, so this listener already exists when
	 * initViews attaches it to both fields.
	 */
	private View.OnClickListener clickListener = new LineClickListener(this); //起点、终点线路、站点都可能用到
	
	/**
	 * 构造函数
	 */
	public LinePanel(Activity activity){
		this.activity = activity;
		// initViews must run first, because initListeners binds the buttons it finds.
		initViews();
		initListeners();
	}
	/**
	 * 初始化布局控件
	 */
	private void initViews() {
		rootView = activity.findViewById(R.id.cscx_start_end2); // 获取根布局
		// The panel starts hidden until the host calls show.
		hide();
		
		routeButton = (Button) rootView.findViewById(R.id.cscx_route_btn2);
		busButton = (Button) rootView.findViewById(R.id.cscx_route_btn3); //公交线路
		stationButton = (Button) rootView.findViewById(R.id.cscx_route_btn4); //公交站点
		searchButton = (Button)rootView.findViewById(R.id.cscx_route_btnline); //查询
		swapButton = (ImageButton) rootView.findViewById(R.id.cscx_route_imgbtn2);
		
		startEdit = (EditText) rootView.findViewById(R.id.cscx_route_start2);
		endEdit = (EditText) rootView.findViewById(R.id.cscx_route_end2);
		
		// 我的位置
		startLocation = new MyLocation();
		endLocation = new MyLocation();
		
		startLocation.name = activity.getResources().getString(R.string.cscx_map_myselflocation); //名称
		startLocation.type = 2; //当前位置
		
		//城市区域
		startLocation.city = PerfHelper.getStringData("loc_city");
		
		startEdit.setText(startLocation.name);
		// The tag carries the MyLocation behind the text, and onActivityResult updates both
		// together.
		startEdit.setTag(startLocation);
		endEdit.setText("");
		endEdit.setTag(endLocation);
		
		// 设置不可输入状态
		startEdit.setFocusableInTouchMode(false);
		// Touch never gives the fields focus, so a tap opens a picker screen instead of the
		// keyboard.
		endEdit.setFocusableInTouchMode(false);
		
		// 选择起点终点
		startEdit.setOnClickListener(clickListener);
		endEdit.setOnClickListener(clickListener);
	}
	/**
	 * 为控件绑定监听器
	 */
	private void initListeners(){
		routeButton.setOnClickListener(new RouteModeClickListener(this)); //路线方案
		busButton.setOnClickListener(new LineModeClickListener(this)); //公交线路
		stationButton.setOnClickListener(new StationModeClickListener(this)); //公交站点
		swapButton.setOnClickListener(new SwapLocationsClickListener(this));
		searchButton.setOnClickListener(new LineSearchClickListener(this));
	}
	/**
	 * 用于关闭键盘的方法：
	 */
	final void hideKeyboard(){
		startEdit.clearFocus();
		InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// hideSoftInputFromWindow needs a window token; startEdit's token serves because both
		// fields are in the same activity window.
		imm.hideSoftInputFromWindow(startEdit.getWindowToken(), 0);
	}
	/**
	 * 显示
	 */
	public void show(){
		rootView.setVisibility(View.VISIBLE);
		// The callback gets true only in route-plan mode and false in bus line or stop mode.
		if(mode == 0){ //路线方案
			if(callback != null)
				callback.onPanelToggled(true);
		}else{
			if(callback != null)
				callback.onPanelToggled(false);
		}
	}
	/**
	 * 获取结果返回值
	 * @param requestCode
	 *            :请求码
	 * @param resultCode
	 *            :结果码
	 * @param data
	 *            :返回值
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes match LineClickListener. Codes 1 and 2 replace the start or end location
		// and refresh its field. Codes 10 and 11 store the picked line or stop and then open its
		// result list with its city and name. Any other code is ignored.
		switch(requestCode){
			case 1: //起点
				startLocation = (MyLocation) data.getSerializableExtra("data");
				startEdit.setText(startLocation.name);
				startEdit.setTag(startLocation);
				break;
			case 2: //终点
				endLocation = (MyLocation) data.getSerializableExtra("data");
				endEdit.setText(endLocation.name);
				endEdit.setTag(endLocation);
				break;
			case 10: //公交路线
				busLine = (MyLocation) data.getSerializableExtra("data");
				// The field shows the line name, but its tag still holds the earlier start
				// location.
				startEdit.setText(busLine.name);
				Intent intent = new Intent(activity, BusLineResultList.class);
				intent.putExtra("city", busLine.city);
				intent.putExtra("line", busLine.name);
				activity.startActivity(intent);
				break;
			case 11: //公交站点
				siteLine = (MyLocation) data.getSerializableExtra("data");
				startEdit.setText(siteLine.name);
				Intent intent2 = new Intent(activity, SiteBusLineResultList.class);
				intent2.putExtra("city", siteLine.city);
				intent2.putExtra("line", siteLine.name);
				activity.startActivity(intent2);
				break;
		}
	}
	/**
	 * 设置面板切换时的监听器
	 * @param listener
	 */
	public void setCallback(PanelToggleListener listener){
		this.callback = listener;
	}
	/**
	 * 隐藏
	 */
	public void hide(){
		rootView.setVisibility(View.GONE);
	}
}
