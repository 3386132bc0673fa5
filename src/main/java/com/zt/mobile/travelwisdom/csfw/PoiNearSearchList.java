/*
 * Nearby-service search form: it fixes a search center, lists POI categories from the local
 * database, and launches ZbfwActivity with keyword, type, range and center. The center is either a
 * point passed in the intent (type 0), reverse geocoded to fill in city and province, or the
 * device location (type 2). onGetAddrResult, onActivityResult and onNewIntent each replace parts
 * of currentLocation and province. searchNearby reads both at launch time, so whichever of these
 * ran last decides the center and the province check.
 */
package com.zt.mobile.travelwisdom.csfw;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.baidu.mapapi.search.MKAddrInfo;
import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.common.BaiduMapActivity;
import com.zt.mobile.travelwisdom.entity.MyLocation;
import com.zt.mobile.travelwisdom.entity.MyPoiType;
import com.zt.mobile.travelwisdom.util.MyUtils;
import com.zt.mobile.travelwisdom.util.PerfHelper;
import com.zt.mobile.travelwisdom.util.PoiDataUtils;
import com.zt.mobile.travelwisdom.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 周边服务查询页面
 */
public class PoiNearSearchList extends BaiduMapActivity {

	/**
	 * hasPoint() decides in searchNearby whether this point or the stored device location is sent
	 * as the center.
	 */
	MyLocation currentLocation = null; // 当前点坐标和地址
	int pageIndex = 0;
	int startPage = 1;
	int pageSize = 10;
	/**
	 * Index of the checked range item, passed to the distance dialog as its preselected choice.
	 */
	int selectedRange = 0; // 0: 默认， 1:500m, 2:1000m, 3:3000m, 4:5000m, 5全市
	/**
	 * Empty until known; while it is empty, searchNearby skips the province check.
	 */
	String province = ""; // 百度反向定位结果

	private View headerView;
	private MyGridView categoryGrid;
	private List categoryItems; // 快捷方式
	private PoiGridAdapter categoryAdapter;

	ExpandableListView poiTypeList;
	PoiTypeAdapter typeAdapter;
	private ArrayList groupNames; // poi类型树，组别
	private ArrayList childLists; // poi类型树，子列表

	Button locationButton;
	private EditText keywordInput;
	EditText distanceInput;

	int[] typeIcons = new int[] { R.drawable.poi_food, R.drawable.poi_hotel,
			R.drawable.poi_playing, R.drawable.poi_business,
			R.drawable.poi_government, R.drawable.poi_communication,
			R.drawable.poi_travelling, R.drawable.poi_medical };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.poi_near_search);
		initSearch();
		autoLocate = false;
		initViews();
		startLocation();
		currentLocation = new MyLocation();
		// 定位数据
		Intent intent = getIntent();
		if (intent.hasExtra("lat")) {
			int lat = intent.getIntExtra("lat", 0);
			int lng = intent.getIntExtra("lng", 0);
			currentLocation.setPoint(lat, lng);
			currentLocation.type = 0;
			if (intent.hasExtra("city")) {
				currentLocation.city = intent.getStringExtra("city");
			}
			if (currentLocation.hasPoint()) {
				MyUtils.showProcessDialog(context, "正在加载...");
				// The dialog stays up until onGetAddrResult dismisses it.
				search.reverseGeocode(currentLocation.getPoint());
			}
			currentLocation.name = intent.getStringExtra("address");
			locationButton.setText(currentLocation.name);
		} else {
			currentLocation.name = getResources().getString(R.string.my_location);
			currentLocation.type = 2;
			// With no point passed in, the province is read from stored preferences instead of
			// from reverse geocoding.
			province = PerfHelper.getStringData("loc_province");
			locationButton.setText(currentLocation.name);
		}
		loadPoiTypes();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Unlike onCreate, the no-point branch below leaves province unchanged.
		currentLocation = new MyLocation();
		if (intent.hasExtra("lat")) {
			int lat = intent.getIntExtra("lat", 0);
			int lng = intent.getIntExtra("lng", 0);
			currentLocation.setPoint(lat, lng);
			currentLocation.type = 0;
			if (intent.hasExtra("city")) {
				currentLocation.city = intent.getStringExtra("city");
			}
			if (currentLocation.hasPoint()) {
				MyUtils.showProcessDialog(context, "正在加载...");
				search.reverseGeocode(currentLocation.getPoint());
			}
			currentLocation.name = intent.getStringExtra("address");
			locationButton.setText(currentLocation.name);
		} else {
			currentLocation.name = getResources().getString(R.string.my_location);
			currentLocation.type = 2;
			locationButton.setText(currentLocation.name);
		}
	}

	@Override
	public void onGetAddrResult(MKAddrInfo res, int error) {
		MyUtils.dismissProcessDialog();
		// Only a successful result of type 1 updates the city and province; the dialog is
		// dismissed in every case.
		if (error == 0 && res.type == 1) {
			currentLocation.city = res.addressComponents.city;
			province = res.addressComponents.province;
		}
	}

	private void initViews() {
		// 控件
		locationButton = (Button) findViewById(R.id.search_location);
		keywordInput = (EditText) findViewById(R.id.search_keywords);
		distanceInput = (EditText) findViewById(R.id.search_distance);
		// 周边分类
		poiTypeList = (ExpandableListView) findViewById(R.id.poi_type_list);
		poiTypeList.setGroupIndicator(null);
		poiTypeList.setOnGroupClickListener(new PoiGroupClickListener(this));
		poiTypeList.setOnChildClickListener(new PoiChildClickListener(this));
		headerView = getLayoutInflater().inflate(R.layout.poi_qucik_menu, null);
		poiTypeList.addHeaderView(headerView);

		categoryGrid = (MyGridView) headerView
				.findViewById(R.id.poi_category_grid);
		categoryItems = PoiDataUtils.getPoiData();
		categoryGrid.setNumColumns(5);
		// Width is taken from a stored integer setting, and the grid has 5 columns.
		categoryGrid.setLayoutParams(new LinearLayout.LayoutParams(PerfHelper.getIntData("p_phonew_setting"),
				LinearLayout.LayoutParams.WRAP_CONTENT));
		categoryAdapter = new PoiGridAdapter(this, categoryItems);
		categoryGrid.setAdapter(categoryAdapter);
		categoryGrid.setOnItemClickListener(null);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 1) {
			// Result code 1 carries a whole MyLocation under "data". Without a "province" extra,
			// the new point is reverse geocoded and onGetAddrResult fills in the province.
			currentLocation = (MyLocation) data.getSerializableExtra("data");
			if (data.hasExtra("province")) {
				province = data.getStringExtra("province");
			} else {
				MyUtils.showProcessDialog(context, "正在加载...");
				search.reverseGeocode(currentLocation.getPoint());
			}
			locationButton.setText(currentLocation.name);
		}
	}

	@Override
	public void onClickView(View v) {
		int viewId = v.getId();
		if (viewId == R.id.search_location) {
			new AlertDialog.Builder(context)
					.setTitle("请选择")
					.setItems(
							new String[] { "我的位置", "手动输入地点",
									"地图上选点" },
							new PoiSourceChoiceListener(this)).show();
			return;
		} else if (viewId == R.id.search_do) {
			String keyword = keywordInput.getText().toString().trim();
			if ("".equals(keyword)) {
				MyUtils.showToast("请输入关键字进行查询");
			} else {
				// A free-text keyword becomes a type with tid 0, so it never triggers the tid 5
				// rules in searchNearby.
				MyPoiType type = new MyPoiType();
				type.tid = 0;
				type.name = keyword;
				searchNearby(type);
			}
		} else if (viewId == R.id.search_distance) {
			// These labels are the texts that searchNearby parses from distanceInput: "默认", "全市"
			// or a number followed by "m".
			final String[] items = { "默认", "500m", "1000m", "3000m", "5000m", "全市", };
			new AlertDialog.Builder(context)
					.setTitle("请选择搜索范围")
					.setSingleChoiceItems(items, selectedRange,
							new PoiRangeChoiceListener(this, items)).show();
			return;
		} else {
			super.onClickView(v);
		}
	}

	final void searchNearby(MyPoiType type) {
		// Refuses to search until a center exists, either as a stored device latitude or as a
		// point in currentLocation.
		if (PerfHelper.getIntData("loc_lat") == 0 && !currentLocation.hasPoint()) {
			MyUtils.showToast("正在定位, 请稍候...");
			return;
		}
		// Types with tid 5 or above are allowed only when the province is "" or starts with "云南".
		if (type.tid >= 5 && !"".equals(province)
				&& !province.startsWith("云南")) {
			MyUtils.showToast("对不起，该数据仅支持云南省范围内查询");
			return;
		}
		String distance = distanceInput.getText().toString().trim();
		// A blank field keeps 1000. "默认" keeps 1000 except for tid 5 and above, which get 0. "全市"
		// gives 0. Anything else has "m" removed and is parsed: "3000m" gives 3000, while "3km"
		// leaves "3k", fails, and aborts with a toast. A range of 0 makes ZbfwActivity search by
		// city.
		int range = 1000;
		if ("默认".equals(distance)) {
			if (type.tid >= 5) {
				range = 0;
			}
		} else if ("全市".equals(distance)) {
			range = 0;
		} else {
			if (distance.length() > 0) {
					
				try {
					range = Integer.parseInt(distance.replace("m", ""));
				}catch (NumberFormatException e) {
					MyUtils.showToast("搜索范围请输入数字，单位为 米");
					return;
				}
			}
		}
		Intent intent = new Intent();
		intent.setClass(context, ZbfwActivity.class);
		intent.putExtra("keyword", type.name);
		// A picked center is sent with its own city and isMyLocation false. Otherwise the stored
		// device coordinates and city are sent with isMyLocation true, which ZbfwActivity uses for
		// the center marker and the distance origin.
		if (currentLocation.hasPoint()) {
			intent.putExtra("centerLat", currentLocation.lat);
			intent.putExtra("centerLon", currentLocation.lng);
			intent.putExtra("city", currentLocation.city);
			intent.putExtra("isMyLocation", false);
		} else {
			intent.putExtra("centerLat", PerfHelper.getIntData("loc_lat"));
			intent.putExtra("centerLon", PerfHelper.getIntData("loc_lng"));
			intent.putExtra("city", PerfHelper.getStringData("loc_city"));
			intent.putExtra("isMyLocation", true);
		}
		intent.putExtra("distance", range);
		intent.putExtra("typeId", type.tid);
		startActivity(intent);
	}

	/**
	 * Reads up to 1000 types with tid below 5, ordered by gindex then cindex, and starts a new
	 * group whenever gindex changes. Each group is named by its first child's gname; for example,
	 * gindex 1, 1, 2 gives one group of two and one group of one. An empty table throws at get(0),
	 * which the catch absorbs, so no adapter is set.
	 */
	private void loadPoiTypes() {
		try {
			List list = dbHelper.select("poi_type", MyPoiType.class, "tid < 5",
					0, 1000, "gindex, cindex");
			int gindex = ((MyPoiType) list.get(0)).gindex;
			ArrayList child = new ArrayList();
			groupNames = new ArrayList();
			childLists = new ArrayList();
			for (int i = 0; i < list.size(); i++) {
				MyPoiType type = (MyPoiType) list.get(i);
				if (gindex != type.gindex) {
					groupNames.add(((MyPoiType) child.get(0)).gname);
					childLists.add(child);
					gindex = type.gindex;
					child = new ArrayList();
					child.add(type);
				} else {
					child.add(type);
				}
			}
			// The loop only closes a group when the next one starts, so the last group is added
			// here.
			groupNames.add(((MyPoiType) child.get(0)).gname);
			childLists.add(child);
			typeAdapter = new PoiTypeAdapter(this, (Activity) context, groupNames,
					childLists);
			poiTypeList.setAdapter(typeAdapter);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
