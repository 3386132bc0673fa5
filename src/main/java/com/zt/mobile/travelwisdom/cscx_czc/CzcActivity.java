/*
 * Shows vacant taxis around a chosen centre on a Baidu map, or plans a driving route instead when
 * started with "start" and "end" locations. The centre comes from the current location fix, a
 * tapped map point or an address picked in LocationChoiceActivity. startPoint holds the centre in
 * Baidu coordinates and endPoint holds it in GCJ-02. startSearch opens a progress dialog and
 * starts TaxiQueryThread. CzcMessageHandler code 200 then calls showTaxiMarkers, which draws the
 * markers and fills TaxiPanel and TaxiGallery. parseTaxiJson turns a JSON reply into TaxiInfo
 * items carrying distances from the centre.
 */
package com.zt.mobile.travelwisdom.cscx_czc;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPlanNode;
import com.baidu.mapapi.search.MKPoiInfo;
import com.baidu.mapapi.utils.CoordinateConvert;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.common.LocationChoiceActivity;
import com.zt.mobile.travelwisdom.common.MyLocationPopupOverlay;
import com.zt.mobile.travelwisdom.common.OverlaysMapActivity;
import com.zt.mobile.travelwisdom.entity.MyLocation;
import com.zt.mobile.travelwisdom.entity.TaxiInfo;
import com.zt.mobile.travelwisdom.util.BMapUtil;
import com.zt.mobile.travelwisdom.util.MyUtils;
import com.zt.mobile.travelwisdom.util.PerfHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CzcActivity extends OverlaysMapActivity {
	MyLocation startLocation;
	/**
	 * Raw list of TaxiInfo for the current page; a page-1 search clears it, and CzcMessageHandler
	 * reads it by index.
	 */
	ArrayList taxiList;
	/**
	 * Search radius in metres; 500 matches "500m", the entry at rangeIndex 1 in the range dialog.
	 */
	int searchRadius = 500;
	/**
	 * startPoint is the search centre in Baidu (BD-09) coordinates and endPoint is the same centre
	 * in GCJ-02, as initMap, onActivityResult and the location branches set them.
	 */
	GeoPoint startPoint = null, endPoint = null;
	MKPlanNode startPlanNode, endPlanNode;
	MyLocation endLocation;
	private MyLocation selectedLocation = null;
	TaxiGallery taxiResultController;
	TaxiPanel taxiPanel;
	TaxiOverlay taxiOverlay;
	MapTapOverlay rangeOverlay;
	/**
	 * Last raw fix in GCJ-02, multiplied by 1e6 and truncated to int.
	 */
	private int currentLatE6, currentLngE6;
	private String defaultStartLabel = "";
	String mapPointLabel = "地图上的点";
	TextView startPointText, rangeText;
	int pageIndex = 1;
	int inputMode = 0; // 0-我当前的位置；1-地图上的点；2-输入的地址
	ItemizedOverlay startMarkerOverlay;
	int rangeIndex = 1;
	private View routeResultView;
	private boolean shakeMode = false;
	boolean rangeVisible = true;

	Handler messageHandler = new CzcMessageHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		contentLayoutId = 2130903048;
		Intent intent = getIntent();
		shakeMode = intent.getBooleanExtra("isShake", false);
		defaultStartLabel = getResources().getString(2131165211);
		super.onCreate(savedInstanceState);

		// A "location" extra supplies a fixed centre, so no fix should trigger a search; without
		// it, locateOnStart makes onLocationReceived search around the first fix.
		if (intent.hasExtra("location")) {
			selectedLocation = (MyLocation) intent
					.getSerializableExtra("location");
			locateOnStart = false;
		} else {
			locateOnStart = true;
		}
		setTitleText("附近空车");

		// Runs after super.onCreate, because initMap writes to startPointText and
		// startMarkerOverlay, which initViews assigns.
		if (selectedLocation != null) {
			initMap();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		shakeMode = intent.getBooleanExtra("isShake", false);
		// Cleared first, so a new intent without the extra does not reuse the previous centre.
		selectedLocation = null;
		if (intent.hasExtra("location")) {
			selectedLocation = (MyLocation) intent
					.getSerializableExtra("location");
			locateOnStart = false;
		} else {
			locateOnStart = true;
		}
		// Shake mode falls back to the current position and searches at once if a fix exists;
		// otherwise locateOnStart lets the next fix start the search.
		if (shakeMode) {
			hideToggleButton();
			inputMode = 0;
			startPoint = null;
			endPoint = null;
			startPointText.setText(defaultStartLabel);
			if (locationData != null) {
				startPoint = new GeoPoint(PerfHelper.getIntData("loc_lat"),
						PerfHelper.getIntData("loc_lng"));
				endPoint = new GeoPoint(currentLatE6, currentLngE6);
				pageIndex = 1;
				startSearch(1);
			} else {
				locateOnStart = true;
				MyUtils.showToast("正在定位...");
			}
		} else if (selectedLocation != null) {
			initMap();
		}
	}

	@Override
	public void afterInit() {
		Intent intent = getIntent();
		if (intent.hasExtra("start")) {
			startLocation = (MyLocation) intent.getSerializableExtra("start");
			endLocation = (MyLocation) intent.getSerializableExtra("end");

			startPlanNode = new MKPlanNode();
			// A start named with the default label means the user's own position, so the address
			// and Baidu coordinates stored by applyLocation replace the entry's own data.
			if (defaultStartLabel.equals(startLocation.name)) {
				startPlanNode.name = PerfHelper.getStringData("loc_addr");
				startPlanNode.pt = new GeoPoint(PerfHelper
						.getIntData("loc_lat"), PerfHelper
						.getIntData("loc_lng"));
			} else {
				// Otherwise a stored point wins; with no point only the name is sent, and the
				// route search must resolve it, which can produce the candidate lists handled in
				// onGetDrivingRouteResult.
				if (startLocation.hasPoint()) {
					startPlanNode.pt = startLocation.getPoint();
				} else {
					startPlanNode.name = startLocation.name;
				}
			}

			endPlanNode = new MKPlanNode();
			if (defaultStartLabel.equals(endLocation.name)) {
				endPlanNode.name = PerfHelper.getStringData("loc_addr");
				endPlanNode.pt = new GeoPoint(PerfHelper.getIntData("loc_lat"),
						PerfHelper.getIntData("loc_lng"));
			} else {
				if (endLocation.hasPoint()) {
					endPlanNode.pt = endLocation.getPoint();
				} else {
					endPlanNode.name = endLocation.name;
				}
			}

			drivingRouteSearch();
		} else {
			setupHomeButton();
		}

	}

	private void initMap() {
		// Example: a BD-09 point of 31.23, 121.47 is stored as 31230000, 121470000, divided back
		// to degrees, and converted to GCJ-02 for endPoint.
		startPoint = selectedLocation.getPoint();
		endPoint = BMapUtil.Convert_BD09_To_GCJ02(
				((double) startPoint.getLatitudeE6()) / 1e6,
				((double) startPoint.getLongitudeE6()) / 1e6);
		String defaultStartStr = getResources().getString(2131165212);
		// An empty name or the generic default name shows the fixed near-the-start label instead.
		if ("".equals(selectedLocation.name)
				|| defaultStartStr.equals(selectedLocation.name)) {
			startPointText.setText("起点位置附近");
		} else {
			startPointText.setText(selectedLocation.name);
		}

		// Mode 0 places no marker; any other name switches to mode 2 and replaces the single start
		// marker.
		if (defaultStartLabel.equals(selectedLocation.name)) {
			inputMode = 0;
		} else {
			inputMode = 2;
			startMarkerOverlay.removeAll();
			startMarkerOverlay.addItem(new OverlayItem(startPoint, "", ""));
			addOverlayOnce(startMarkerOverlay);
		}

		pageIndex = 1;
		startSearch(pageIndex);
	}

	@Override
	public void initViews() {
		prevButton = (ImageView) findViewById(R.id.preButton);
		nextButton = (ImageView) findViewById(R.id.nextButton);
		startPointText = (TextView) findViewById(R.id.modeButton);
		rangeText = (TextView) findViewById(R.id.searchRangeButton);
		routeResultView = findViewById(R.id.leftOrDownView);

		taxiResultController = new TaxiGallery(this, messageHandler);
		// clearSearchResult calls taxiResultController, so the gallery must exist before it.
		clearSearchResult();

		taxiPanel = new TaxiPanel(this, messageHandler);

		rangeOverlay = new MapTapOverlay(this, null, mapView);

		// The start marker overlay is already on the map after this, so later addOverlayOnce calls
		// for it do nothing unless it was removed.
		startMarkerOverlay = new ItemizedOverlay(getResources().getDrawable(
				2130837756), mapView);
		mapView.getOverlays().add(startMarkerOverlay);
	}

	@Override
	public void startLocation() {
		locationClient = new LocationClient(getApplicationContext());
		locationData = new LocationData();

		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		// Fixes repeat every 15 s in GCJ-02 with caching off, so onLocationReceived runs again and
		// again, not once.
		option.setScanSpan(15000);
		option.setAddrType("all");
		option.setCoorType("gcj02");
		option.disableCache(true);
		locationClient.setLocOption(option);
		locationClient.start();

		if (autoLocate) {
			locationOverlay = new MyLocationPopupOverlay(this, mapView);
			locationOverlay.setData(locationData);
			mapView.getOverlays().add(locationOverlay);
			locationOverlay.enableCompass();
			mapView.refresh();
		}
	}

	@Override
	public void onLocationReceived(BDLocation location) {
		// The flag is tested before applyLocation, which may clear it, so only a fix that finds it
		// set starts a search; if autoLocate is false the flag stays set and every fix searches
		// again.
		if (locateOnStart) {
			applyLocation(location);
			startPoint = new GeoPoint(PerfHelper.getIntData("loc_lat"),
					PerfHelper.getIntData("loc_lng"));
			endPoint = new GeoPoint(currentLatE6, currentLngE6);
			pageIndex = 1;
			startSearch(1);
		} else {
			applyLocation(location);
		}
	}

	private void applyLocation(BDLocation location) {
		// Example: 39.9087 degrees becomes 39908700; the cast truncates toward zero.
		currentLatE6 = ((int) (location.getLatitude() * 1e6));
		currentLngE6 = ((int) (location.getLongitude() * 1e6));

		// The map overlay and the shared loc_lat/loc_lng values use the Baidu version, while
		// currentLatE6/currentLngE6 keep the raw GCJ-02 value for endPoint.
		GeoPoint pt = CoordinateConvert.fromGcjToBaidu(new GeoPoint(
				currentLatE6, currentLngE6));

		locationData.latitude = ((double) pt.getLatitudeE6()) / 1e6;
		locationData.longitude = ((double) pt.getLongitudeE6()) / 1e6;
		locationData.accuracy = location.getRadius();
		locationData.direction = location.getDerect();

		PerfHelper.setInfo("loc_lat", pt.getLatitudeE6());
		PerfHelper.setInfo("loc_lng", pt.getLongitudeE6());
		// City, address and province are saved only when the fix carries a city, so a fix without
		// one keeps the last known address.
		if (location.getCity() != null && !"".equals(location.getCity())) {
			PerfHelper.setInfo("loc_city", location.getCity());
			PerfHelper.setInfo("loc_addr", location.getAddrStr());
			PerfHelper.setInfo("loc_province", location.getProvince());
			city = location.getCity();
		}

		if (autoLocate) {
			locationOverlay.enableCompass();
			locationOverlay.setData(locationData);
			mapView.refresh();
			// The map recentres and zooms only for the first fix or when zoomOnNextFix is set, and
			// that flag is then cleared.
			if (zoomOnNextFix || locateOnStart) {
				mapController.setZoom(16);
				mapController.animateTo(new GeoPoint(PerfHelper
						.getIntData("loc_lat"), PerfHelper
						.getIntData("loc_lng")));
				zoomOnNextFix = false;
			}
			locateOnStart = false;
		}
	}

	final void showTaxiMarkers() {
		// The old overlay is dropped and a new one is built each time, so markers from earlier
		// pages do not pile up.
		if (taxiOverlay != null) {
			mapView.getOverlays().remove(taxiOverlay);
			taxiOverlay = null;
		}
		taxiOverlay = new TaxiOverlay(this, null, mapView);
		for (TaxiInfo info : (ArrayList<TaxiInfo>) taxiList) {
			TaxiOverlayItem markerItem = new TaxiOverlayItem(this, info,
					getResources().getDrawable(2130837759));
			taxiOverlay.addItem(markerItem);
		}
		addOverlayOnce(taxiOverlay);
		mapView.refresh();
		// Zooms so that all taxi markers fit on screen.
		mapController.zoomToSpan(taxiOverlay.getLatSpanE6(),
				taxiOverlay.getLonSpanE6());

		taxiPanel.showTaxiList(taxiList, pageIndex, "空车信息");
		taxiResultController.setItems(taxiList);
		taxiResultController.show();
		if (inputMode == 0 && startMarkerOverlay != null) {
			startMarkerOverlay.removeAll(); // 当输入点为默认的当前位置时，地图上不显示标记
		}
	}

	void startSearch(final int page) {
		// An open progress dialog means a search is running, so a second call is ignored rather
		// than queued.
		if (MyUtils.mypDialog == null || !MyUtils.mypDialog.isShowing()) {
			MyUtils.showProcessDialog(context, "正在搜索...");
			// Page 1 is a fresh search, so the list, popup, gallery, range popup and POI overlay
			// are cleared; other pages keep them.
			if (page == 1) {
				if (taxiList != null) {
					taxiList.clear();
				}
				hidePopup();
				clearSearchResult();
				clearRouteOverlay();
				poiOverlay.hide();
			}

			TaxiQueryThread thread = new TaxiQueryThread(this, page);
			thread.start();
		}
	}

	@Override
	public void onGetDrivingRouteResult(MKDrivingRouteResult res, int error) {
		// Code 4 comes with candidate lists in res.getAddrResult(); a start list of more than one
		// entry is offered first, then the end list, and with neither the screen shows the error
		// and exits.
		if (error == 4) {
			ArrayList startPoiList = res.getAddrResult().mStartPoiList;
			ArrayList endPoiList = res.getAddrResult().mEndPoiList;
			if (startPoiList != null && startPoiList.size() > 1) {
				MyUtils.dismissProcessDialog();
				showPoiChoice(startPoiList, 0);
			} else if (endPoiList != null && endPoiList.size() > 1) {
				MyUtils.dismissProcessDialog();
				showPoiChoice(endPoiList, 1);
			} else {
				MyUtils.dismissProcessDialog();
				showErrorAndExit();
			}
		} else {
			MyUtils.dismissProcessDialog();
			// Only code 0 with a non-null result reveals the route panel and hands the result to
			// the base class to draw.
			if (error == 0 && res != null) {
				routeResultView.setVisibility(View.VISIBLE);
				super.onGetDrivingRouteResult(res, error);
			} else {
				showErrorAndExit();
			}
		}
	}

	private void showPoiChoice(final ArrayList poiList, final int index) {
		// index 0 asks for a start and 1 for an end; PoiChoiceListener receives both the list and
		// the index.
		String title = (index == 0) ? "请选择起点" : "请选择终点";
		List<Map<String, String>> data = new ArrayList<Map<String, String>>();
		Map<String, String> map;
		for (int i = 0; i < poiList.size(); i++) {
			map = new HashMap<String, String>();
			map.put("title", ((MKPoiInfo) poiList.get(i)).name);
			map.put("bz", ((MKPoiInfo) poiList.get(i)).address);
			data.add(map);
		}
		SimpleAdapter adapter = new SimpleAdapter(this, data,
				2130903089, new String[] { "title", "bz" },
				new int[] { R.id.title, R.id.snippet });
		// Not cancelable, so the dialog stays open until an entry is chosen.
		new AlertDialog.Builder(this).setTitle(title)
				.setAdapter(adapter, new PoiChoiceListener(this, poiList, index))
				.setCancelable(false).show();
	}

	final void drivingRouteSearch() {
		if (MyUtils.mypDialog == null || !MyUtils.mypDialog.isShowing()) {
			MyUtils.showProcessDialog(context, "正在搜索...");
			search.drivingSearch(startLocation.city, startPlanNode,
					endLocation.city, endPlanNode);
		}
	}

	@Override
	public void onClickView(View v) {
		int clickedId = v.getId();
		if (clickedId == R.id.closeButton) {
			clearSearchResult();
			hidePopup();
		} else if (clickedId == R.id.goButton) { // 输入起点/终点/范围之后的查询按钮
			if (MyUtils.mypDialog == null || !MyUtils.mypDialog.isShowing()) {
				String startLabel = startPointText.getText().toString().trim();
				String rangeStr = rangeText.getText().toString().trim();
				// Example: "1000m" parses to 1000; "abc" shows the hint and aborts the search; an
				// empty field keeps the previous radius.
				if (!"".equals(rangeStr)) {
					try {
						searchRadius = Integer.parseInt((rangeStr).replace("m",
								""));
					} catch (Exception e) {
						MyUtils.showToast("搜索范围输入数字就可以了（单位米）");
						return;
					}
				}

				if (inputMode == 0) { // 起点使用默认的当前位置
					if (locationData != null) {
						startPoint = new GeoPoint(PerfHelper
								.getIntData("loc_lat"), PerfHelper
								.getIntData("loc_lng"));
						endPoint = new GeoPoint(currentLatE6, currentLngE6);
						pageIndex = 1;
						startSearch(pageIndex);
					} else {
						MyUtils.showToast("正在定位...");
					}
				} else if (inputMode == 1) { // 起点使用了“地图上的点”
					// The placeholder label means no point has been tapped yet.
					if ("地图选点".equals(startLabel)) {
						MyUtils.showToast("请在地图上选择一点");
					} else {
						if (endPoint != null) {
							pageIndex = 1;
							startSearch(pageIndex);
						} else {
							MyUtils.showToast("请在地图上选择一点");
						}
					}
				} else if (inputMode == 2) { // 起点使用了手动输入的地址
					// endPoint is still null if no address has been chosen, so a prompt appears
					// instead, and ResetLocationListener handles its OK button.
					if (endPoint != null) {
						pageIndex = 1;
						startSearch(pageIndex);
					} else {
						new AlertDialog.Builder(context)
								.setTitle("提示")
								.setMessage("请输入地址信息")
								.setPositiveButton("确定",
										new ResetLocationListener(this))
								.setNegativeButton("取消", null).show();
					}
				}
				poiOverlay.hide();
			}
		} else if (clickedId == 2131361959
				|| clickedId == 2131361960) {
			// these two buttons have no action on this screen
		} else if (clickedId == R.id.showRangeButton) {
			// Hiding removes the range overlay and its popup; showing adds the overlay back only
			// if it is absent, to avoid a duplicate.
			if (rangeVisible) {
				rangeVisible = false;
				clearRouteOverlay();
				if (rangeOverlay != null) {
					mapView.getOverlays().remove(rangeOverlay);
				}
				mapView.refresh();
			} else {
				rangeVisible = true;
				if (!mapView.getOverlays().contains(rangeOverlay)) {
					mapView.getOverlays().add(rangeOverlay);
				}
			}
		} else if (clickedId == R.id.searchRangeButton) {
			// rangeIndex preselects the current choice, and ArrayChoiceListener handles the pick.
			final String[] rangeArray = new String[] { "300m", "500m", "1000m",
					"2000m" };
			new AlertDialog.Builder(context)
					.setTitle("请选择搜索范围")
					.setSingleChoiceItems(rangeArray, rangeIndex,
							new ArrayChoiceListener(this, rangeArray)).show();
		} else if (clickedId == R.id.modeButton) {
			// The entries line up with inputMode values 0, 1 and 2, so the current mode is
			// preselected.
			final String[] lists = new String[] { defaultStartLabel,
					"从地图上选取一点", "手动输入位置" };
			new AlertDialog.Builder(context)
					.setTitle("请选择")
					.setSingleChoiceItems(lists, inputMode,
							new ModeChoiceListener(this, lists)).show();
		} else {
			super.onClickView(v);
		}
	}

	/**
	 * 只有用户点击区域弹出对话框时才能单击地图上的一点，输入一个点时确定起点的位置
	 */
	@Override
	public void onMapPoiTap(MapPoi poi) {
		// A tap sets the centre only in map-point mode; otherwise the base class handles the POI.
		if (poi != null && inputMode == 1) {
			rangeOverlay.onTap(poi.geoPt, mapView);
			mapPointLabel = poi.strText;
			hidePopup();
		} else {
			super.onMapPoiTap(poi);
		}
	}

	// 隐藏“空车信息”面板
	@Override
	public boolean handleBackKey() {
		// Returns true only when the drawer was visible and is now closing.
		return taxiPanel.hideDrawer();
	}

	/**
	 * 清除标记和覆盖物
	 */
	@Override
	public void hideToggleButton() {
		// Resets the page, list, popups, start marker and both overlays before the base class
		// runs.
		pageIndex = 1;
		if (taxiList != null) {
			taxiList.clear();
		}
		hidePopup();
		clearRouteOverlay();
		clearSearchResult();
		poiOverlay.hide();
		startMarkerOverlay.removeAll();
		rangeVisible = false;

		if (taxiOverlay != null) {
			mapView.getOverlays().remove(taxiOverlay);
		}
		if (rangeOverlay != null) {
			mapView.getOverlays().remove(rangeOverlay);
		}
		mapView.refresh();
		super.hideToggleButton();
	}

	ArrayList parseTaxiJson(String json) throws JSONException {
		JSONObject jsonObject = new JSONObject(json);
		// Expects an object with a "data" array; a missing key, or an fx that is not an integer,
		// throws, so one bad entry fails the whole parse.
		JSONArray array = jsonObject.getJSONArray("data");

		// The centre for mode 0 distances, built from the stored Baidu location.
		GeoPoint lastPoint = new GeoPoint(PerfHelper.getIntData("loc_lat"),
				PerfHelper.getIntData("loc_lng"));
		ArrayList result = new ArrayList();
		for (int i = 0; i < array.length(); i++) {
			jsonObject = array.getJSONObject(i);
			TaxiInfo info = new TaxiInfo();
			info.speed = jsonObject.getDouble("sd");
			info.id = jsonObject.getString("cph");
			info.city = "";

			int fx = Integer.parseInt(jsonObject.getString("fx"));
			// fx at or below 10, or at or above 350, gives the due-south label; for example, fx=90
			// gives due west and fx=200 northeast; the bounds 80, 100, 170, 190, 260 and 280 fall
			// under the due-direction labels.
			if (fx > 10 && fx < 350) {
				if (fx > 10 && fx < 80) {
					info.direction = "西南方向";
				} else if (fx >= 80 && fx <= 100) {
					info.direction = "正西方向";
				} else if (fx > 100 && fx < 170) {
					info.direction = "西北方向";
				} else if (fx >= 170 && fx <= 190) {
					info.direction = "正北方向";
				} else if (fx > 190 && fx < 260) {
					info.direction = "东北方向";
				} else if (fx >= 260 && fx <= 280) {
					info.direction = "正东方向";
				} else if (fx > 280 && fx < 350) {
					info.direction = "东南方向";
				}
			} else {
				info.direction = "正南方向";
			}

			info.datetime = jsonObject.getString("sj");

			// A missing or empty gslxdh, or the text "null", becomes the placeholder of eleven
			// zeros.
			if (jsonObject.has("gslxdh")) {
				String tel = jsonObject.getString("gslxdh");
				if ((!(tel != null && !"".equals(tel) && !"null".equals(tel)))) {
					
					tel="00000000000";
					info.taxiTel =tel ;
				} else {
					info.taxiTel = tel;
				}
			} else {
				info.taxiTel ="00000000000";
			}
			double lat = jsonObject.getDouble("wd");
			double lng = jsonObject.getDouble("jd");

			// wd and jd are treated as GCJ-02 degrees, scaled to E6, and converted to Baidu before
			// being stored in lat and lng.
			GeoPoint point = new GeoPoint((int) (lat * 1E6), (int) (lng * 1E6));
			GeoPoint basePoint = CoordinateConvert.fromGcjToBaidu(point);
			info.lat = basePoint.getLatitudeE6();
			info.lng = basePoint.getLongitudeE6();
			// Only modes 1 and 2 fill distance; mode 0 records the figure only as the text other1.
			if (inputMode != 0) { // 起点不使用当前位置
				info.distance = DistanceUtil.getDistance(startPoint, basePoint);
				info.other1 = "" + info.distance;
			} else {
				info.other1 = ""
						+ DistanceUtil.getDistance(lastPoint, basePoint);
			}
			result.add(info);
		}
		Collections.sort(result, new TaxiDistanceComparator(this));
		return result;
	}

	void addOverlayOnce(ItemizedOverlay overlay) {
		// Stops the same overlay from being added twice.
		if (!mapView.getOverlays().contains(overlay)) {
			mapView.getOverlays().add(overlay);
		}
	}

	final void clearRouteOverlay() {
		// Removes only the range overlay's popup view; the overlay itself stays on the map.
		if (rangeOverlay != null && rangeOverlay.popupView != null) {
			mapView.removeView(rangeOverlay.popupView);
		}
	}

	@Override
	public void clearSearchResult() {
		taxiResultController.hide();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 is the one openLocationChoice uses; result code 1 carries the chosen
		// MyLocation under "data".
		if (requestCode == 1 && resultCode == 1) {
			MyLocation selectedLocation = (MyLocation) data
					.getSerializableExtra("data");
			startPointText.setText(selectedLocation.name);
			startPoint = selectedLocation.getPoint();
			endPoint = BMapUtil.Convert_BD09_To_GCJ02(
					((double) startPoint.getLatitudeE6()) / 1e6,
					((double) startPoint.getLongitudeE6()) / 1e6);
			mapController.animateTo(startPoint);
			startMarkerOverlay.removeAll();
			startMarkerOverlay.addItem(new OverlayItem(startPoint, "", ""));
			addOverlayOnce(startMarkerOverlay);
			// Searches at the current pageIndex; old results are cleared first only when that
			// index is 1.
			startSearch(pageIndex);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	void openLocationChoice(final String currentPlace) {
		Intent intent = new Intent(context, LocationChoiceActivity.class);
		intent.putExtra("location", currentPlace);
		intent.putExtra("fromCzc", true);
		intent.putExtra("isStart", false);
		startActivityForResult(intent, 1);
	}
}
