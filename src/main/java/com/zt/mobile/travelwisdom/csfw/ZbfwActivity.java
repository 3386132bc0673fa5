/*
 * Runs the nearby search that PoiNearSearchList launches and shows the results as numbered map
 * markers, a gallery panel and a list panel. onCreate reads keyword, type, radius, city and center
 * from the intent, then posts ZbfwSearchTask one second later. Map searches answer in
 * onGetPoiResult, which filters, measures and sorts the POIs, draws them, and records paging in
 * pageIndex and pageCounts. poiResults, resultOverlay and pageIndex are shared by that callback,
 * showPoiOverlay and hideToggleButton, which resets them for a new query.
 */
package com.zt.mobile.travelwisdom.csfw;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.search.MKPoiInfo;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.common.BaiduMapActivity;
import com.zt.mobile.travelwisdom.common.PoiJsonParser;
import com.zt.mobile.travelwisdom.cscx_gj.BusLineResultList;
import com.zt.mobile.travelwisdom.entity.MyPoiInfo;
import com.zt.mobile.travelwisdom.poi.PoiFilterPanel;
import com.zt.mobile.travelwisdom.poi.PoiGalleryController;
import com.zt.mobile.travelwisdom.util.MyUtils;
import com.zt.mobile.travelwisdom.util.PerfHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ZbfwActivity extends BaiduMapActivity {

	PoiGalleryController poiMapPanel;
	PoiFilterPanel poiListPanel;
	
	ArrayList poiResults;
	private ItemizedOverlay centerMarker;
	/**
	 * Service address for each typeId, filled in initPanels for ids 5 to 13.
	 */
	Map serviceUrls; // 按类型编号区分的数据查询地址
	
	String searchCity = ""; // 搜索半径为0时按此城市搜索
	private String keyword = "";
	
	int searchRadius = 500;
	int typeId = 0;
	boolean isMyLocation = true;
	GeoPoint centerPoint = null;
	/**
	 * 1-based number of the shown page; onGetPoiResult sets it from the result's 0-based index,
	 * and hideToggleButton resets it to 1.
	 */
	int pageIndex = 1;
	int requestedPage = -1;
	/**
	 * From the last map result: total pages, total POIs, and the POIs returned on the current
	 * page.
	 */
	int[] pageCounts = new int[3];
	
	// 泡泡标记集合
	private int[] markerIcons = { R.drawable.place_marker_1,
			R.drawable.place_marker_2, R.drawable.place_marker_3,
			R.drawable.place_marker_4, R.drawable.place_marker_5,
			R.drawable.place_marker_6, R.drawable.place_marker_7,
			R.drawable.place_marker_8, R.drawable.place_marker_9,
			R.drawable.place_marker_10 };

	PoiOverlay resultOverlay;
	
	Handler uiHandler = new ZbfwHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.poi_map_result);
		
		locateOnStart = false;
		initMapView();
		registerMapListeners();
		startLocation();
		initPanels();
		
		Intent intent = getIntent();
		typeId = intent.getIntExtra("typeId", 0);
		// 1000 when the extra is missing; 0 switches doPoiSearch to a city search.
		searchRadius = intent.getIntExtra("distance", 1000);
		keyword = intent.getStringExtra("keyword");
		isMyLocation = intent.getBooleanExtra("isMyLocation", true);
		if(intent.hasExtra("city")){
			searchCity = intent.getStringExtra("city");
		}

		setTitleText(keyword);
		int lat = intent.getIntExtra("centerLat", 0);
		int lng = intent.getIntExtra("centerLon", 0);
		centerPoint = new GeoPoint(lat, lng);
		MyUtils.showProcessDialog(context, "正在搜索...");
		// The progress dialog stays up until onGetPoiResult dismisses it.
		uiHandler.postDelayed(new ZbfwSearchTask(this), 1000);
		centerMarker = new ItemizedOverlay(
				getResources().getDrawable(R.drawable.icon_markc), mapView);
		// The center pin is drawn only for a picked center, never for the device location.
		if (!isMyLocation) {
			centerMarker.addItem(new OverlayItem(centerPoint, "", ""));
		}
		mapView.getOverlays().add(centerMarker);
	}

	private void initPanels() {
		findViewById(2131361931).setVisibility(View.GONE);
		poiMapPanel = new PoiGalleryController(this, uiHandler);
		poiListPanel = new PoiFilterPanel(this, uiHandler);
		
		// The panels are created first because clearSearchResult hides poiMapPanel.
		clearSearchResult();
		
		serviceUrls = new HashMap();
		serviceUrls.put(5, "http://transit-service.example:9001/service/serviceController/queryPassengerstation");
		serviceUrls.put(6, "http://transit-service.example:9001/service/serviceController/queryDriverschool");
		serviceUrls.put(8, "http://transit-service.example:9001/service/serviceController/queryRepairdepot");
		serviceUrls.put(9, "http://transit-service.example:9001/service/serviceController/queryCheckStation");
		serviceUrls.put(7, "http://transit-service.example:9001/service/serviceController/queryServicearea");
		serviceUrls.put(10, "http://transit-service.example:9001/service/serviceController/queryFsshop");
		serviceUrls.put(12, "http://transit-service.example:9001/service/serviceController/querySafecheckstation");
		serviceUrls.put(11, "http://transit-service.example:9001/service/serviceController/queryStop");
		serviceUrls.put(13, "http://transit-service.example:9001/service/serviceController/queryRentalcar");
	}

	// 第一页请求前先清除旧结果
	final void requestServiceData(int page) {
		// Only a first-page request made while already on page 1 resets the state through
		// hideToggleButton; other pages skip the reset.
		if (page == 1 && pageIndex == 1) {
			hideToggleButton();
		}
		new PoiSearchThread(this, page).start();
	}

	final void doPoiSearch() {
		// A positive radius searches around centerPoint. Zero searches the city in searchCity, or
		// the stored device city when searchCity is "".
		if (searchRadius > 0) {
			search.poiSearchNearBy(keyword, centerPoint, searchRadius);
		} else {
			if("".equals(searchCity)){
				search.poiSearchInCity(PerfHelper
					.getStringData("loc_city"), keyword);
			}else{
				search.poiSearchInCity(searchCity, keyword);
			}
		}
	}

	final void showPoiOverlay() {
		// The old overlay is removed first so that only one result overlay is on the map.
		if (resultOverlay != null) {
			mapView.getOverlays().remove(resultOverlay);
			resultOverlay = null;
		}
		resultOverlay = new PoiOverlay(this, null, mapView);
		int index = 0;
		for (Object obj : poiResults) {
			MyPoiInfo poi = (MyPoiInfo) obj;
			resultOverlay.addItem(new PoiMarkerItem(this, poi,
					getResources().getDrawable(markerIcons[index])));
			index++;
			// Marker images cycle through the 10 icons, so the 11th POI reuses the first icon.
			if (index >= markerIcons.length) {
				index = 0;
			}
		}
		// Zooms in to at least level 17; addOverlay then fits the view to the markers' span, which
		// can change the level again.
		if(mapView.getZoomLevel() < 17.0f){
			mapController.setZoom(17.0f);
		}
		addOverlay(resultOverlay);
		
		poiListPanel.showResults(poiResults, pageIndex, pageCounts, keyword);
		poiMapPanel.setItems(poiResults);
		poiMapPanel.show();
	}
	
	private void addOverlay(ItemizedOverlay overlay) {
		// The contains check keeps the overlay from being added twice; the refresh and span fit
		// run only on a new add.
		if (!mapView.getOverlays().contains(overlay)) {
			mapView.getOverlays().add(overlay);
			mapView.refresh();
			mapController.zoomToSpan(overlay.getLatSpanE6(), overlay.getLonSpanE6());
		}
	}

	@Override
	public void onGetPoiResult(MKPoiResult res, int type, int error) {
		super.onGetPoiResult(res, type, error);
		MyUtils.dismissProcessDialog();
		// 错误号可参考MKEvent中的定义
		if (error == 0 && res != null) {
			if (res.getCurrentNumPois() > 0) {
				
				final ArrayList all = res.getAllPoi();
				// Only on the first page: if the first POI fails isValidPoi, BusLineResultList
				// opens with the name cut at the first "(", so "12路(东站)" gives "12路", and this
				// activity finishes.
				if (all.size() > 0 && res.getPageIndex() == 0) {
					MKPoiInfo item = (MKPoiInfo)all.get(0);
					if(!PoiJsonParser.isValidPoi(item)){
						// 首个结果不是普通地点时按公交线路打开
						Intent intent = new Intent(context, BusLineResultList.class);
						intent.putExtra("city", ((MKPoiInfo) all.get(0)).city);
						String name=((MKPoiInfo) all.get(0)).name;
						int bracket = name.indexOf("(");
						intent.putExtra("line", bracket >= 0 ? name.substring(0, bracket) : name);
						startActivity(intent);
						finish();
						return;
					}
				}
				if (resultOverlay != null) {
					mapView.getOverlays().remove(resultOverlay);
					resultOverlay = null;
				}
				resultOverlay = new PoiOverlay(this, null, mapView);
				GeoPoint ptMe = new GeoPoint(
						PerfHelper.getIntData("loc_lat"), PerfHelper.getIntData("loc_lng"));
				poiResults = new ArrayList();
				for (Object obj : all) {
					MKPoiInfo item = (MKPoiInfo) obj;
					// Invalid entries on later pages are skipped rather than redirected.
					if(!PoiJsonParser.isValidPoi(item)){
						continue;
					}
					MyPoiInfo poi = new MyPoiInfo(item);
					// For a picked center, the distance is measured to centerPoint and stored in
					// both distance and other1. For the device location, it is measured to the
					// stored coordinates and stored only in other1.
					if(isMyLocation == false){
						poi.distance = DistanceUtil.getDistance(item.pt, centerPoint);
						poi.other1 = "" + poi.distance;
					}else{
						double dis = DistanceUtil.getDistance(item.pt, ptMe);
						poi.other1 = "" + dis;
					}
					poiResults.add(poi);
				}
				// Sorting happens before the markers are built, so marker icons follow the sorted
				// order.
				Collections.sort(poiResults, new PoiDistanceComparator(this));
				int index = 0;
				for(Object obj : poiResults){
					MyPoiInfo poi = (MyPoiInfo)obj;
					resultOverlay.addItem(new PoiMarkerItem(this, poi, getResources().getDrawable(markerIcons[index])));
					index++;
					// Same wrap as in showPoiOverlay: index 10 goes back to 0.
					if(index > 9){
						index = 0;
					}
				}
				if(mapView.getZoomLevel() < 17.0f){
					mapController.setZoom(17.0f);
				}
				addOverlay(resultOverlay);
				// 更新包括页数、记录数、页码在内的一些信息
				pageIndex = res.getPageIndex() + 1;
				// pageCounts[2] is this page's raw count, including POIs skipped as invalid.
				pageCounts[0] = res.getNumPages();
				pageCounts[1] = res.getNumPois();
				pageCounts[2] = all.size();
				poiListPanel.showResults(poiResults, pageIndex, pageCounts, keyword);
				poiMapPanel.setItems(poiResults);
				poiMapPanel.show();
			} else {
				uiHandler.sendEmptyMessage(0x00ca);
			}
		} else {
			clearSearchResult();
			// Error 100 is handled like an empty page; any other error also shows a network toast.
			if (error == 100) {
				uiHandler.sendEmptyMessage(0x00ca);
			} else {
				MyUtils.showToast(R.string.network_error);
				uiHandler.sendEmptyMessage(0x00c9);
			}
		}
	}

	@Override
	public boolean handleBackKey() {
		// Returns whatever closeDrawer reports about the list panel's drawer.
		return poiListPanel.closeDrawer();
	}

	@Override
	public void clearSearchResult() {
		poiMapPanel.hide();
	}
	
	@Override
	public void hideToggleButton() {
		pageIndex = 1; // 新的查询后从第一页开始
		if (poiResults != null) {
			// Cleared in place, so any panel still holding this list sees it empty.
			poiResults.clear();
		}
		hidePopup();
		clearSearchResult();
		poiOverlay.hide();
		if(resultOverlay != null){
			mapView.getOverlays().remove(resultOverlay);
		}
		mapView.refresh();
		super.hideToggleButton();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 6
				&& resultCode == 7 && data != null) {
			String selectedBrand = data.getStringExtra("brands");
			poiListPanel.setSelectedRank(selectedBrand);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onClickView(View v) {
		int viewId = v.getId();
		if (viewId == R.id.toggle_button) {
			// Only hides the gallery and popup; poiResults and the markers stay.
			clearSearchResult();
			hidePopup();
			return;
		} else {
			super.onClickView(v);
		}
	}
}
