/*
 * Manages the route planning panel: start and end fields backed by MyLocation objects, a bus, car
 * or walk choice, a swap button and a link to the airport bus screen. The constructor builds the
 * views, seeds the locations from the launching Intent, then binds search and swap. When an
 * incoming place has an empty city, a reverse geocode search starts, and onReverseGeocode fills
 * the city in.
 */
package com.zt.mobile.travelwisdom.cscx;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.baidu.mapapi.search.MKAddrInfo;
import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.common.BaiduMapActivity;
import com.zt.mobile.travelwisdom.entity.MyLocation;
import com.zt.mobile.travelwisdom.util.MyUtils;

public class RoutePanel {

	public CscxActivity activity;
	
	View rootView;
	LinearLayout typeLayout;
	Button searchButton;
	ImageButton swapButton;
	EditText endEdit, startEdit;
	RadioButton busRadio, carRadio, walkRadio;
	
	/**
	 * Holds the type extra. 0 means no place was passed, 1 makes the passed place the end, and any
	 * other positive value makes it the start; onReverseGeocode uses it to pick which location
	 * gets the city.
	 */
	private int type = 0;
	
	MyLocation startLocation = null; //起点坐标
	MyLocation endLocation = null; //终点坐标
	
	/**
	 * 构造函数
	 */
	public RoutePanel(CscxActivity activity, Intent intent){
		this.activity = activity;
		initViews();
		// loadIntent writes to the fields, so it must follow initViews; it replaces both null
		// locations before any click can read them.
		loadIntent(intent);
		initListeners();
	}
	/**
	 * 初始化布局控件
	 */
	private void initViews() {
		rootView = activity.findViewById(R.id.cscx_start_end); //获取根布局
		hide();
		
		searchButton = (Button) rootView.findViewById(R.id.cscx_route_btn);
		swapButton = (ImageButton) rootView.findViewById(R.id.cscx_route_imgbtn);
		startEdit = (EditText) rootView.findViewById(R.id.cscx_route_start);
		endEdit = (EditText) rootView.findViewById(R.id.cscx_route_end);
		busRadio = (RadioButton) rootView.findViewById(R.id.cscx_route_bus);
		carRadio = (RadioButton) rootView.findViewById(R.id.cscx_route_car);
		walkRadio = (RadioButton) rootView.findViewById(R.id.cscx_route_walk);
		//机场巴士链接
		TextView airportLink = (TextView) rootView.findViewById(R.id.cscx_airport_link);
		//显示为链接样式
		airportLink.setText(Html.fromHtml("<a href=''>机场巴士</a>"));
		typeLayout = (LinearLayout) rootView.findViewById(R.id.cscx_type_layout);
		typeLayout.setVisibility(View.VISIBLE);
		
		airportLink.setOnClickListener(new AirportLinkListener(this));
		
		// The fields are not focusable, so a tap opens a picker instead of the keyboard.
		startEdit.setFocusable(false);
		endEdit.setFocusable(false);
		
		//选择起点终点
		startEdit.setOnClickListener(new StartLocationClickListener(this));
		endEdit.setOnClickListener(new EndLocationClickListener(this));
	}
	
	/**
	 * 为控件绑定监听器
	 */
	private void initListeners(){
		searchButton.setOnClickListener(new SearchClickListener(this));
		swapButton.setOnClickListener(new SwapClickListener(this));
	}
	/**
	 * 显示
	 */
	public void show(){
		rootView.setVisibility(View.VISIBLE);
	}
	/**
	 * 隐藏
	 */
	public void hide(){
		rootView.setVisibility(View.GONE);
	}
	/**
	 * 获取结果返回值
	 * @param requestCode:请求码
	 * @param resultCode:结果码
	 * @param data:返回值
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Codes 1 and 2 match the start and end click listeners; any other code is ignored.
		if(requestCode == 1){ //起点返回
			startLocation = (MyLocation) data.getSerializableExtra("data");
			startEdit.setText(startLocation.name);
			startEdit.setTag(startLocation);
		}else if(requestCode == 2){ //终点返回
			endLocation = (MyLocation) data.getSerializableExtra("data");
			endEdit.setText(endLocation.name);
			endEdit.setTag(endLocation);
		}
	}
	/**
	 * 载入外部Intent携带的数据
	 */
	public void loadIntent(Intent intent){
		//初始化
		startLocation = new MyLocation();
		endLocation = new MyLocation();
		
		// Example: type 1 with address A makes the start "my location" and the end A at lat and
		// lng; type 2 reverses those roles.
		type = intent.getIntExtra("type", 0);
		String mylocation = activity.getResources().getString(R.string.cscx_map_myselflocation);
		if(type > 0){ //若有传值
			String address = intent.getStringExtra("address"); //目标地点
			String city = intent.getStringExtra("city"); //目标地点城市
			int lat = intent.getIntExtra("lat", 0); //目标地点纬度
			int lng = intent.getIntExtra("lng", 0); //目标地点经度
			if(type == 1){ //出发
				startEdit.setText(mylocation);
				endEdit.setText(address);
				
				//为起点和终点赋值
				startLocation.name = mylocation;
				startLocation.city = BaiduMapActivity.city;
				endLocation.name = address;
				endLocation.city = city;
				endLocation.setPoint(lat, lng);
				
				//城市为空时通过反向地址编码获取
				if("".equals(endLocation.city)){
					MyUtils.showProcessDialog(activity, "正在加载...");
					activity.search.reverseGeocode(endLocation.getPoint());
				}
			}else{ //到达
				endEdit.setText(mylocation);
				startEdit.setText(address);
				
				//为起点和终点赋值
				startLocation.name = address;
				startLocation.city = city;
				startLocation.setPoint(lat, lng);
				endLocation.name = mylocation;
				endLocation.city = BaiduMapActivity.city;
				
				//城市为空时通过反向地址编码获取
				if("".equals(startLocation.city)){
					MyUtils.showProcessDialog(activity, "正在加载...");
					activity.search.reverseGeocode(startLocation.getPoint());
				}
			}
		}else{ //没有传值
			startEdit.setText(mylocation);
			startLocation.name = mylocation;
			startLocation.city = BaiduMapActivity.city;
			
			endEdit.setText("");
			// The empty end gets only a city; a later picker result replaces the whole object.
			endLocation.city = BaiduMapActivity.city;
		}
		
		// The tags hold the same objects as the fields, and SearchClickListener reads them back
		// when the text and the name differ.
		startEdit.setTag(startLocation);
		endEdit.setTag(endLocation);
	}
	/**
	 * 根据坐标获取返回的地名信息
	 * @param res
	 * @param error
	 */
	public void onReverseGeocode(MKAddrInfo res, int error) {
		// A nonzero error closes the dialog and shows a toast, and the city stays as it was.
		if (error != 0) {
			MyUtils.dismissProcessDialog();
			MyUtils.showToast("地址信息获取失败");
		}else{
			// Only result type 1 supplies the city; other types just close the dialog.
			if (res.type == 1){
				String city = res.addressComponents.city; //城市
				if(type == 1){
					endLocation.city = city;
				}else{
					startLocation.city = city;
				}
			}
			MyUtils.dismissProcessDialog();
		}
	}
}
