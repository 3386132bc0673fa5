/*
 * Shows stations as markers on a Baidu map. onCreate reads "stationCode", sets up the map and its
 * listeners, starts locating the user, prepares the gallery controller and starts a
 * StationQueryThread behind a progress dialog. showStationsOnMap turns the stations list into a
 * marker overlay, centers the map and hands the same list to the gallery. Tapping a map POI or the
 * clear button hides the gallery.
 */
package com.zt.mobile.travelwisdom.cjcx;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.baidu.mapapi.map.MapPoi;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.common.BaiduMapActivity;
import com.zt.mobile.travelwisdom.entity.MyPoiInfo;
import com.zt.mobile.travelwisdom.poi.PoiGalleryController;
import com.zt.mobile.travelwisdom.util.MyUtils;

import java.util.ArrayList;

/**
 * 客运查询-->显示在地图上
 */
public class ShowInMapActivity extends BaiduMapActivity {
	PoiGalleryController poiSearcher;
	String stationCode;
	boolean itemTapped = false;
	ArrayList stations;
	PoiOverlay overlay;
	Handler handler = new ShowInMapHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ky_show_inmap);
		setTitleText("客运站");
		stationCode = getIntent().getStringExtra("stationCode");
		
		initMapView();
		registerMapListeners();
		startLocation(); // 开始定位
		
		// 初始化搜索组件
		initSearch2();
		
		// 加载客运站位置数据
		queryStations();
	}
	
	private void initSearch2() {
    	View searchBtn = findViewById(R.id.search_button);
    	searchBtn.setVisibility(View.GONE); // 隐藏查询按钮
    	
    	// The gallery controller is given this activity's handler. clearSearchResult hides the
    	// gallery until stations are shown.
    	poiSearcher = new PoiGalleryController(this, handler);
        clearSearchResult();
    }
	
	private void queryStations() {
		MyUtils.showProcessDialog(context, "正在查询...");
		
		StationQueryThread thread = new StationQueryThread(this);
		thread.start();
	}
	
	/**
	 * Expects a non-empty stations list, since its first entry sets the map center. Each call
	 * creates a new overlay and adds it to the map's overlays.
	 */
	final void showStationsOnMap() {
		overlay = new PoiOverlay(this, null, mapView);
		
		for (Object stop : stations) {
			MyPoiInfo station = (MyPoiInfo) stop;
			PoiOverlayItem item = new PoiOverlayItem(ShowInMapActivity.this, 
					station, this.getResources().getDrawable(R.drawable.busline_poi));
			overlay.addItem(item);
		}
		
		GeoPoint center = new GeoPoint(((MyPoiInfo) stations.get(0)).lat, 
        		((MyPoiInfo) stations.get(0)).lng);
        mapController.setCenter(center);
        
        // Zoom is raised to 17 only when it is lower, so a closer view is kept.
        if (mapView.getZoomLevel() < 17.0f) {
        	mapController.setZoom(17.0f);
        }
        
        mapView.getOverlays().add(overlay);
        mapView.refresh();
        
        poiSearcher.setItems(stations);
	}
	
	@Override
	public void onMapPoiTap(MapPoi poi) {
		super.onMapPoiTap(poi);
		
		// Only a tap on an actual POI hides the gallery.
		if (poi != null) {
			poiSearcher.hide();
		}
	}
	
	@Override
	public void clearSearchResult() {
		poiSearcher.hide();
	}
	
	@Override
	public void onClickView(View v) {
		if (v.getId() == R.id.clear_result) {
			poiSearcher.hide();
			hidePopup();
		} else {
			super.onClickView(v);
		}
	}
}
