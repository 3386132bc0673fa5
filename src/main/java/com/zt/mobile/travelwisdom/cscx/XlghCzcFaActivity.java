/*
 * Shows a driving route between two locations from the launching intent, then lets the user search
 * for points of interest along it. afterInit turns both endpoints into plan nodes and calls
 * startSearch. The route result either asks the user to pick among several start or end
 * candidates, or it collects step texts, fills the info panel and wires the navigation and detail
 * buttons. In search mode 0, an in-bounds search is answered by onGetPoiResult; other modes load
 * pages through loadPage. Both paths share poiInfos, pageIndex, pageCounts and
 * searchResultOverlay, which hideToggleButton resets.
 */
package com.zt.mobile.travelwisdom.cscx;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPlanNode;
import com.baidu.mapapi.search.MKPoiInfo;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKRoute;
import com.baidu.mapapi.search.MKStep;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.navisdk.BNaviEngineManager;
import com.baidu.navisdk.BaiduNaviManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.common.OverlaysMapActivity;
import com.zt.mobile.travelwisdom.common.PoiJsonParser;
import com.zt.mobile.travelwisdom.entity.MyLocation;
import com.zt.mobile.travelwisdom.entity.MyPoiInfo;
import com.zt.mobile.travelwisdom.poi.PoiFilterPanel;
import com.zt.mobile.travelwisdom.poi.PoiGalleryController;
import com.zt.mobile.travelwisdom.util.BMapUtil;
import com.zt.mobile.travelwisdom.util.MyUtils;
import com.zt.mobile.travelwisdom.util.PerfHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class XlghCzcFaActivity extends OverlaysMapActivity {

	private ImageView naviButton;
	private ImageView detailButton;
	/**
	 * Step texts of every route in plan 0, rebuilt on each successful driving result.
	 */
	ArrayList routeSteps = new ArrayList();

	MKPlanNode startPlanNode;
	MKPlanNode endPlanNode;
	String searchKeyword = "";
	MyLocation startLocation;
	MyLocation endLocation;

	/**
	 * 0 selects the in-bounds keyword search that onGetPoiResult handles; any other value uses
	 * paged loading, and onGetPoiResult then ignores results.
	 */
	int searchMode = 0;
	/**
	 * One-based page number, set from the result's zero-based page index plus one, and reset to 1
	 * by hideToggleButton and searchAlongRoute.
	 */
	int pageIndex = 1;
	int selectedIndex = -1;
	/**
	 * Slot 0 holds the page count, slot 1 the total POI count, and slot 2 the raw count returned
	 * for the current page, all passed to poiHelper.showResults.
	 */
	int[] pageCounts = new int[3];

	public PoiGalleryController poiList;
	ArrayList<MyPoiInfo> poiInfos;
	PoiOverlay searchResultOverlay;

	Map serviceUrls;

	boolean naviEngineReady = false;

	/**
	 * Ten marker drawables, which onGetPoiResult cycles through so the eleventh item reuses the
	 * first marker.
	 */
	private int[] markerResIds = { R.drawable.amap_marker_1,
			R.drawable.amap_marker_2, R.drawable.amap_marker_3,
			R.drawable.amap_marker_4, R.drawable.amap_marker_5,
			R.drawable.amap_marker_6, R.drawable.amap_marker_7,
			R.drawable.amap_marker_8, R.drawable.amap_marker_9,
			R.drawable.amap_marker_10 };

	/**
	 * Builds one row per candidate from its name and address. whichPoint 0 gives the start-point
	 * title and any other value the end-point title. The same value goes to
	 * PoiSelectDialogListener so the choice lands on the right endpoint, and the dialog cannot be
	 * dismissed without choosing.
	 */
	private void showPoiChooser(ArrayList poiList, int whichPoint) {
		String title = whichPoint == 0 ? "请选择起点" : "请选择终点";
		ArrayList maps = new ArrayList();
		for (int i = 0; i < poiList.size(); i++) {
			Map map = new HashMap();
			map.put("title", ((MKPoiInfo) poiList.get(i)).name);
			map.put("bz", ((MKPoiInfo) poiList.get(i)).address);
			maps.add(map);
		}
		SimpleAdapter adapter = new SimpleAdapter(this, maps,
				R.layout.amap_item_alerlist, new String[] { "title", "bz" },
				new int[] { R.id.title, R.id.bz });
		new AlertDialog.Builder(this).setTitle(title).setAdapter(adapter,
				new PoiSelectDialogListener(this, poiList, whichPoint))
				.setCancelable(false).show();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Assigned before super.onCreate so the value is already in place when the base class's
		// onCreate runs.
		contentLayoutId = R.layout.xlgh_czc_detail;
		super.onCreate(savedInstanceState);

		setTitleText("自驾");

		// The engine receives the external storage root, or null when storage is not mounted; it
		// reports readiness through naviInitListener and authorisation through AuthResultListener.
		BaiduNaviManager.getInstance().initEngine(this, getSdCardPath(),
				naviInitListener, new AuthResultListener(this));
	}

	// 驾车结果
	@Override
	public void onGetDrivingRouteResult(MKDrivingRouteResult result, int iError) {

		// Code 4 is answered from the candidate lists. A start list with more than one entry is
		// offered first, then an end list with more than one; with neither, the screen reports an
		// error and exits. The progress dialog is dismissed on every branch.
		if (iError == 4) {

			ArrayList startPoiList = result.getAddrResult().mStartPoiList;
			ArrayList endPoiList = result.getAddrResult().mEndPoiList;

			if (startPoiList != null && startPoiList.size() > 1) {
				MyUtils.dismissProcessDialog();
				showPoiChooser(startPoiList, 0);
			} else if (endPoiList != null && endPoiList.size() > 1) {
				MyUtils.dismissProcessDialog();
				showPoiChooser(endPoiList, 1);
			} else {
				MyUtils.dismissProcessDialog();
				showErrorAndExit();
			}

			return;
		} else {
			MyUtils.dismissProcessDialog();
		}

		if (iError != 0 || result == null) {
			showErrorAndExit();
			return;
		}

		routeSteps = new ArrayList();

		// Only plan 0 is read, and the steps of its routes are flattened in order: routes with 3
		// and 4 steps give 7 strings.
		for (int i = 0; i < result.getPlan(0).getNumRoutes(); i++) {
			MKRoute route = result.getPlan(0).getRoute(i);
			for (int j = 0; j < route.getNumSteps(); j++) {
				MKStep step = route.getStep(j);
				routeSteps.add(step.getContent());
			}
		}

		super.onGetDrivingRouteResult(result, iError);

		// Runs after the base handler, so both overlays take the minLat to maxLon values present
		// once it has returned.
		trafficFlowOverlay.setBounds(minLat, minLon, maxLat, maxLon);
		trafficEventOverlay.setBounds(minLat, minLon, maxLat, maxLon);

		findViewById(R.id.navi_line).setVisibility(View.VISIBLE);

		// Navigation is offered only when the start city begins with the given prefix and both
		// cities match exactly; otherwise the button and its divider line are hidden.
		if (startLocation.city.startsWith("昆明")
				&& startLocation.city.equals(endLocation.city)) {
			naviButton.setVisibility(View.VISIBLE);
			naviButton.setOnClickListener(new NavigatorLaunchListener(this,
					result));
		} else {
			naviButton.setVisibility(View.GONE);

			findViewById(R.id.navi_line).setVisibility(View.GONE);
		}

		detailButton.setVisibility(View.VISIBLE);
		detailButton.setOnClickListener(new RouteStartClickListener(this,
				result));

		// An endpoint whose name equals the map_point resource is shown with a fixed placeholder
		// instead of its name.
		String mapPoint = getResources().getString(R.string.map_point);
		String title = "驾车方案：";

		if (mapPoint.equals(startLocation.name)) {
			title += "指定位置 -> ";
		} else {
			title += startLocation.name + " -> ";
		}

		if (mapPoint.equals(endLocation.name)) {
			title += "指定位置";
		} else {
			title += endLocation.name;
		}

		infoPanel.setTitle(title);

		infoPanel.setSubtitle("约" + BMapUtil.getTime(result.getPlan(0).getTime()));

		infoPanel.setInfo(BMapUtil.getDistance(result.getPlan(0).getDistance()));
		int cost = result.getTaxiPrice();
		// A taxi price of zero or less hides the extra line instead of showing a price.
		if (cost > 0) {
			infoPanel.setExtra("打车约" + cost + "元");
		} else {
			infoPanel.setExtraVisible(false);
		}
		infoPanel.showFooter();

		infoPanel.setDetailVisible(true, routeHandler);

		infoPanel.show();

		saveFavHistory(startLocation, endLocation, routeType, 0);

	}

	private Handler routeHandler = new MapMessageHandler(this);

	@Override
	public boolean handleBackKey() {
		// The back key is consumed only when poiHelper exists and closeDrawer returns true.
		return poiHelper != null ? poiHelper.closeDrawer() : false;
	}

	@Override
	public void afterInit() {

		Intent intent = getIntent();
		// Both extras must be present, because their fields are read below without null checks.
		startLocation = (MyLocation) intent.getSerializableExtra("start");
		endLocation = (MyLocation) intent.getSerializableExtra("end");

		String myPosition = getResources().getString(R.string.myposition);

		startPlanNode = new MKPlanNode();
		// A name equal to the myposition resource takes the last stored address and coordinates
		// from preferences. An endpoint with a point uses its coordinates, and otherwise only the
		// name is set.
		if (startLocation.name.equals(myPosition)) {
			startPlanNode.name = PerfHelper.getStringData("loc_addr");
			startPlanNode.pt = new GeoPoint(PerfHelper.getIntData("loc_lat"),
					PerfHelper.getIntData("loc_lng"));
		} else if (startLocation.hasPoint()) {
			startPlanNode.pt = new GeoPoint(startLocation.lat, startLocation.lng);
		} else {
			startPlanNode.name = startLocation.name;
		}

		endPlanNode = new MKPlanNode();

		if (endLocation.name.equals(myPosition)) {
			endPlanNode.name = PerfHelper.getStringData("loc_addr");
			endPlanNode.pt = new GeoPoint(PerfHelper.getIntData("loc_lat"),
					PerfHelper.getIntData("loc_lng"));
		} else if (endLocation.hasPoint()) {
			endPlanNode.pt = new GeoPoint(endLocation.lat, endLocation.lng);
		} else {
			endPlanNode.name = endLocation.name;
		}

		startSearch();
	}

	@Override
	public void clearSearchResult() {
		poiList.hide();
	}

	@Override
	public void hideToggleButton() {

		// Clears poiInfos in place rather than replacing it, so the list object already held
		// elsewhere is emptied.
		pageIndex = 1;

		if (poiInfos != null) {
			poiInfos.clear();
		}

		setPopupLevel(1);
		setPopupLevel(2);

		clearSearchResult();

		poiOverlay.hide();

		if (searchResultOverlay != null) {
			mapView.getOverlays().remove(searchResultOverlay);
		}

		mapView.refresh();

		super.hideToggleButton();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Request 1006 with RESULT_OK shows the step given in the "point" extra, falling back to
		// the current stepIndex.
		if (requestCode == 1006 && resultCode == Activity.RESULT_OK) {
			showStep(data.getIntExtra("point", stepIndex));

		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClickView(View v) {

		int id = v.getId();

		if (id == R.id.message_close_container) {
			clearSearchResult();
			closeMessage();
			return;
		}

		if (id == R.id.traffic_toggle) {

			// When flow is on, this click only turns it off and returns. When it is off, the panel
			// and search results are cleared, running transit events are stopped, and flow is
			// started.
			if (trafficFlowOn) {
				MyUtils.showToast("关闭交通流量");
				trafficFlowOverlay.reset();
				trafficFlowOn = false;
				((ImageView) v).setImageResource(R.drawable.amap_refresh_icon);
				return;
			} else {
				infoPanel.hide();
				hideToggleButton();
			}

			if (transitEventOn) {
				trafficEventOverlay.stop();
				transitEventOn = false;
				((ImageView) findViewById(R.id.transit_toggle))
						.setImageResource(R.drawable.amap_route_error);
			}

			MyUtils.showToast("开启交通流量");
			clearSearchResult();
			trafficFlowOn = true;
			((ImageView) v).setImageResource(R.drawable.amap_refresh_active);
			trafficFlowOverlay.start();

			return;
		}

		// Switching transit events on clears the panel and search results first; the base class
		// then handles the click itself.
		if (id == R.id.transit_toggle && !transitEventOn) {
			infoPanel.hide();
			hideToggleButton();
		}

		super.onClickView(v);

	}

	@Override
	public void initViews() {
		super.initViews();
		naviButton = (ImageView) findViewById(R.id.navi);
		detailButton = (ImageView) findViewById(R.id.detail_view);
		infoPanel.setHandler(routeHandler);
		// Both controllers post to searchHandler, so their messages are handled by
		// PoiResultHandler.
		poiList = new PoiGalleryController(this, searchHandler);
		poiHelper = new PoiFilterPanel(this, searchHandler);
		poiList.panelView.setVisibility(View.VISIBLE);

		clearSearchResult();

		// Service endpoints keyed by the integer codes 8 and 7.
		serviceUrls = new HashMap();
		serviceUrls
				.put(8,
						"http://travel-service.example:9001/api/serviceController/queryRepairdepot");
		serviceUrls
				.put(7,
						"http://travel-service.example:9001/api/serviceController/queryServicearea");
	}

	final void loadPage(int whichPage) {
		// Results are cleared only for a page-1 request while pageIndex is still 1; the load
		// itself runs on PoiPageThread behind a progress dialog.
		if (whichPage == 1 && pageIndex == 1) {
			hideToggleButton();
		}
		MyUtils.showProcessDialog(context, "正在加载...");
		new PoiPageThread(this, whichPage).start();
	}

	private void closeMessage() {
		((View) findViewById(R.id.message_close_container).getParent()).setVisibility(View.GONE);
	}

	private String getSdCardPath() {
		boolean exist = Environment.getExternalStorageState().equalsIgnoreCase(
				Environment.MEDIA_MOUNTED);
		if (exist) {
			return Environment.getExternalStorageDirectory().toString();
		} else {
			return null;
		}
	}

	private BNaviEngineManager.NaviEngineInitListener naviInitListener = new NaviInitListener(
			this);

	final void startSearch() {

		MyUtils.showProcessDialog(context, "正在搜索...");

		// run the driving route search after a short delay
		new Handler().postDelayed(new DrivingSearchTask(this), 500);

	}

	Handler searchHandler = new PoiResultHandler(this);

	/**
	 * Starts a fresh search with page 1 and no selection. Mode 0 searches a fixed keyword within
	 * minPoint and maxPoint, while other modes load page 1.
	 */
	final void searchAlongRoute() {
		pageIndex = 1;
		selectedIndex = -1;
		hideToggleButton();

		if (searchMode == 0) {
			search.poiSearchInbounds("加油站", minPoint, maxPoint);
		} else {
			loadPage(pageIndex);
		}
	}

	final void refreshPoiOverlay() {

		// Rebuilds the overlay from the current poiInfos, giving each item the marker at its list
		// position, then refreshes poiHelper and poiList with the same list.
		if (searchResultOverlay != null) {
			mapView.getOverlays().remove(searchResultOverlay);
			searchResultOverlay = null;
		}
		searchResultOverlay = new PoiOverlay(this, null, mapView);
		int position = 0;
		for (MyPoiInfo element : poiInfos) {
			searchResultOverlay.addItem(new PoiOverlayItem(this, element, this
					.getResources().getDrawable(markerResIds[position])));
			position++;
		}

		if (!mapView.getOverlays().contains(searchResultOverlay)) {
			mapView.getOverlays().add(searchResultOverlay);
			mapView.refresh();
		}

		poiHelper.showResults(poiInfos, pageIndex, pageCounts, searchKeyword);

		poiList.setItems(poiInfos);
		poiList.show();
	}

	// 根据检索的数据创建相应的overlay
	@Override
	public void onGetPoiResult(MKPoiResult result, int type, int iError) {

		// The base handler runs first; everything after it applies only in mode 0.
		super.onGetPoiResult(result, type, iError);

		if (searchMode == 0) {
			MyUtils.dismissProcessDialog();
			if (iError == 0 && result != null) {
				// An empty page sends message 202 and returns, leaving any earlier overlay on the
				// map.
				if (result.getCurrentNumPois() <= 0) {
					searchHandler
							.sendEmptyMessage(202);
					return;
				}

				ArrayList<MKPoiInfo> poiInfosTemp = result.getAllPoi();

				if (searchResultOverlay != null) {
					mapView.getOverlays().remove(searchResultOverlay);
					searchResultOverlay = null;
				}
				searchResultOverlay = new PoiOverlay(this, null, mapView);
				// Distances are measured from the stored location, not from the route, and each
				// kept POI stores its distance as a string in other1.
				GeoPoint curPoint = new GeoPoint(PerfHelper
						.getIntData("loc_lat"), PerfHelper
						.getIntData("loc_lng"));
				poiInfos = new ArrayList<MyPoiInfo>();
				for (MKPoiInfo source : poiInfosTemp) {
					// Entries failing isValidPoi are dropped, so poiInfos can be shorter than
					// pageCounts[2], which counts the raw results.
					if (PoiJsonParser.isValidPoi(source)) {
						MyPoiInfo dest = new MyPoiInfo(source);
						dest.other1 = DistanceUtil.getDistance(source.pt,
								curPoint)
								+ "";
						poiInfos.add(dest);
					}
				}

				// Sorted before markers are assigned, so marker numbers follow the comparator's
				// order.
				Collections.sort(poiInfos, new DistanceComparator(this));

				int position = 0;

				// marker icons repeat after the tenth item
				for (MyPoiInfo element : poiInfos) {
					searchResultOverlay.addItem(new PoiOverlayItem(this, element, this
							.getResources().getDrawable(
									markerResIds[position++])));
					// Twelve items get markers 1 to 10, then 1 and 2.
					if (position > 9) {
						position = 0;
					}
				}

				if (!mapView.getOverlays().contains(searchResultOverlay)) {
					mapView.getOverlays().add(searchResultOverlay);
					mapView.refresh();
				}

				pageIndex = result.getPageIndex() + 1;

				pageCounts[0] = result.getNumPages();
				pageCounts[1] = result.getNumPois();
				pageCounts[2] = poiInfosTemp.size();

				poiHelper.showResults(poiInfos, pageIndex, pageCounts,
						searchKeyword);

				poiList.setItems(poiInfos);
				poiList.show();

			} else {
				clearSearchResult();
				// Code 100 sends 202, the same as an empty page; any other failure shows a toast
				// and sends 201.
				if (iError == 100) {
					searchHandler
							.sendEmptyMessage(202);
				} else {
					MyUtils.showToast(R.string.no_data_within_bounds);
					searchHandler
							.sendEmptyMessage(201);
				}
			}

		}
	}
}
