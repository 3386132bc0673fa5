/*
 * Map screen for keyword searches of points of interest. A search starts in searchPoi, goes
 * through the map SDK's city search and returns in onGetPoiResult, which drops invalid hits, sorts
 * the rest, draws marker icons, fills the filter and list panels and records the searched place.
 * Paging and UI events travel as numbered messages through uiHandler (PoiSearchHandler). keyword,
 * location, pageIndex, requestedPage and searchMode are shared with that handler and with the
 * small listener and runnable classes in this package. hideToggleButton resets paging and clears
 * results, and runs before each fresh search.
 */
package com.zt.mobile.travelwisdom.poi;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.search.MKCityListInfo;
import com.baidu.mapapi.search.MKPoiInfo;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.common.BaiduMapActivity;
import com.zt.mobile.travelwisdom.common.PoiJsonParser;
import com.zt.mobile.travelwisdom.cscx_gj.BusLineResultList;
import com.zt.mobile.travelwisdom.entity.MyLocation;
import com.zt.mobile.travelwisdom.entity.MyPoiInfo;
import com.zt.mobile.travelwisdom.util.MyUtils;
import com.zt.mobile.travelwisdom.util.PerfHelper;
import com.zt.mobile.travelwisdom.util.PoiDataUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PoiSearchActivity extends BaiduMapActivity {
	/**
	 * Paging totals from the last result: [0] page count, [1] total POI count, [2] POIs on the
	 * current page; passed to filterPanel.showResults.
	 */
	int[] counts = new int[3];
	private GridView categoryGrid;
	private PoiCategoryAdapter categoryAdapter;
	TextView searchInput;
	ImageView toggleIcon;
	View panel;
	/**
	 * Overlay holding the current result markers; it is removed from the map and nulled before
	 * each rebuild, so only one result layer is on the map.
	 */
	PoiOverlay resultOverlay;
	PoiGalleryController listPanel;
	ArrayList<MyPoiInfo> poiList;
	Map categoryUrls;
	
	/**
	 * onCreate auto-searches only when the launching intent supplies a non-empty keyword.
	 */
	String keyword = "";
	/**
	 * Null until a place is picked or searchPoi runs; searchPoi then fills it with the cached
	 * current city.
	 */
	MyLocation location = null;
	/**
	 * One-based page being shown, set from the SDK's zero-based result page plus one; reset to 1
	 * by hideToggleButton and by message 100.
	 */
	int pageIndex = 1;
	/**
	 * Page last asked for, or -1 for a fresh search; onGetPoiResult offers a city choice only when
	 * it is -1.
	 */
	int requestedPage = -1;
	/**
	 * 0 selects the SDK keyword path handled in onGetPoiResult; PoiSearchHandler sends values of 5
	 * and above through searchPage instead.
	 */
	int searchMode = 0;
	
	/**
	 * Ten marker drawables; onGetPoiResult cycles through them, so the eleventh result reuses the
	 * first icon.
	 */
	private int[] markerIcons = new int[]
	        {2130837653, 2130837654, 2130837655,
	        2130837656, 2130837657, 2130837658,
	        2130837659, 2130837660, 2130837661,
	        2130837662};
	/**
	 * Slides the panel from one full panel height above its place down into it; made 500 ms and
	 * linear in initViews.
	 */
	public TranslateAnimation slideInAnimation = new TranslateAnimation(
			Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
			Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f);
	/**
	 * Reverse of slideInAnimation: moves the panel up by its own height.
	 */
	public TranslateAnimation slideOutAnimation = new TranslateAnimation(
			Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
			Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
	
	PoiFilterPanel filterPanel;
	/**
	 * Every message this handler receives first dismisses the progress dialog.
	 */
	Handler uiHandler = new PoiSearchHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		layoutId = 2130903108;
		super.onCreate(savedInstanceState);
		setContentView(2130903062);
		
		// The right title button opens the nearby-search list, and the other right-side container
		// is hidden.
		this.setRightButton("周边", new NearSearchClickListener(this));
		this.findViewById(R.id.title_right_cs_container).setVisibility(View.GONE);
		
		// Asks the base class to locate the user at start; SuggestionClickListener clears this
		// flag before leaving for the suggestion screen.
		locateOnStart = true;
		this.initMapView();
		this.registerMapListeners();
		this.startLocation();
		
		initViews();
		Intent intent = this.getIntent();
		if(intent.hasExtra("keyword")){
			keyword = intent.getStringExtra("keyword");
		}
		
		if(!"".equals(keyword)){
			searchInput.setText(keyword);
			// The search runs one second later through uiHandler rather than inside onCreate; with
			// no keyword the result list is hidden instead.
			uiHandler.postDelayed(new SearchRunnable(this), 1000);
		}else{
			//无关键字时隐藏结果列表
			listPanel.panelView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 创建地图覆盖物，并显示
	 */
	private void addOverlay(ItemizedOverlay overlay){
		// The contains check keeps a repeated call from adding the same overlay twice; the map
		// then zooms to fit the span of the overlay's items.
		if(!mapView.getOverlays().contains(overlay)){
			mapView.getOverlays().add(overlay);
			mapView.refresh();
			mapController.zoomToSpan(overlay.getLatSpanE6(), overlay.getLonSpanE6());
		}
	}
	
	
	/**
	 * Builds one row per candidate city, labelled as the city name followed by its result count in
	 * brackets, e.g. a city with 12 hits shows as name(12).
	 */
	private void showCityChoice(ArrayList list){
		List cityArray = new ArrayList();
		Map map;
		for(int i=0;i<list.size();i++){
			map = new HashMap();
			map.put("title", ((MKCityListInfo)list.get(i)).city + "("+((MKCityListInfo)list.get(i)).num+")");
			cityArray.add(map);
		}
		SimpleAdapter adapter = new SimpleAdapter(this, cityArray,
				2130903117, new String[] {"title"},
				new int[] { R.id.floor1_name });
		// The dialog cannot be cancelled, so it closes only when a city is picked, which reruns
		// the search there through CityChoiceListener.
		new AlertDialog.Builder(this)
		.setTitle("在下列城市中找到相关信息")
		.setAdapter(adapter, new CityChoiceListener(this,list))
		.setCancelable(false).show();
	}

	/**
	 * 获取指定页的POI搜索结果
	 */
	void searchPage(int pageIndex){
		// Loads one page through PoiSearchThread instead of the SDK search; the argument is
		// one-based and shadows the pageIndex field.
		MyUtils.showProcessDialog(context, "正在搜索...");
		// Results are cleared only when page 1 is requested while already on page 1, which is a
		// fresh search; paging keeps the current display.
		if(pageIndex==1 && this.pageIndex==1){
			this.hideToggleButton();
		}
		new PoiSearchThread(this, pageIndex).start();
	}
	
	
	/**
	 * Stores a searched place in the location table as type 4, keeping one row per name.
	 */
	private void saveSearchLocation(MyLocation location){
		String self_position = getResources().getString(2131165211);
    	String self_position3 = getResources().getString(2131165212);
    	//若位置为空，或是当前位置，不保存
    	if("".equals(location.name) || self_position.equals(location.name) || self_position3.equals(location.name)){
    		return;
    	}
    	try {
    		// Deleting any earlier type 4 row with this name first means a repeated search
    		// replaces its entry instead of adding a duplicate.
    		dbHelper.delete("location", "type=4 and name=?", new String[]{location.name});
    		location.type = 4;
    		// A missing address, including the literal text null, falls back to the city, so the
    		// stored row always has something to show.
    		if(location.address==null || "".equals(location.address) || "null".equalsIgnoreCase(location.address)){
    			location.address = location.city;
    		}
    		dbHelper.insertObject(location, "location");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Looks up views, creates the list and filter panels, lays out the category strip and wires
	 * the panel animations.
	 */
	private void initViews(){
		toggleIcon = (ImageView)this.findViewById(2131361886);
		searchInput = (TextView)this.findViewById(R.id.keyword);
		panel = this.findViewById(R.id.container);
		
		toggleIcon.setImageResource(2130837520);
		
		listPanel = new PoiGalleryController(this, uiHandler);
		//刷选条件View
		filterPanel = new PoiFilterPanel(this, uiHandler);
		
		categoryGrid = (GridView)this.findViewById(R.id.grid_category);
		List categoryList = PoiDataUtils.getPoiData();
		// The grid is a single row with one column per category, each column the stored width
		// value divided by at most 5. Example: width 720 and 8 categories give 144-wide columns
		// and a grid 1152 wide.
		categoryGrid.setNumColumns(categoryList.size());
		int numColumns = categoryList.size() > 5 ? 5 : categoryList.size();
		int itemWidth = PerfHelper.getIntData("p_phonew_setting") / numColumns;
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(itemWidth * categoryList.size(), LinearLayout.LayoutParams.WRAP_CONTENT);
		categoryGrid.setLayoutParams(param);
		categoryGrid.setColumnWidth(itemWidth);
		categoryGrid.setStretchMode(GridView.NO_STRETCH);
		categoryAdapter = new PoiCategoryAdapter(this, categoryList);
		categoryGrid.setAdapter(categoryAdapter);
		categoryGrid.setOnItemClickListener(null);
		slideInAnimation.setInterpolator(new LinearInterpolator());
		slideOutAnimation.setInterpolator(new LinearInterpolator());
		slideInAnimation.setDuration(500);
		slideOutAnimation.setDuration(500);
		// These listeners set the panel's final visibility and the toggle icon when each slide
		// finishes.
		slideInAnimation.setAnimationListener(new ShowPanelAnimationListener(this));
		slideOutAnimation.setAnimationListener(new HidePanelAnimationListener(this));
		
		// Maps integer category keys to service endpoint addresses.
		categoryUrls = new HashMap();
		categoryUrls.put(5, "http://transport-portal.example:9001/portal/serviceController/queryPassengerstation");
		categoryUrls.put(6, "http://transport-portal.example:9001/portal/serviceController/queryDriverschool");
		categoryUrls.put(8, "http://transport-portal.example:9001/portal/serviceController/queryRepairdepot");
		categoryUrls.put(9, "http://transport-portal.example:9001/portal/serviceController/queryCheckStation");
		categoryUrls.put(7, "http://transport-portal.example:9001/portal/serviceController/queryServicearea");
		categoryUrls.put(10, "http://transport-portal.example:9001/portal/serviceController/queryFsshop");
		categoryUrls.put(12, "http://transport-portal.example:9001/portal/serviceController/querySafecheckstation");
		categoryUrls.put(11, "http://transport-portal.example:9001/portal/serviceController/queryStop");
		categoryUrls.put(13, "http://transport-portal.example:9001/portal/serviceController/queryRentalcar");
		
    	// Tapping the input opens the suggestion screen; the pick returns through onActivityResult
    	// with request code 10.
    	searchInput.setOnClickListener(new SuggestionClickListener(this));
	}
	
	/**
	 * 查询POI
	 */
	final void searchPoi(){
		// Starts a fresh keyword search; the answer arrives asynchronously in onGetPoiResult,
		// which handles it only when searchMode is 0.
		MyUtils.showProcessDialog(context, "正在搜索...");
		// hideToggleButton resets pageIndex and requestedPage and clears old markers before the
		// new request goes out.
		this.hideToggleButton();
		if(location==null){	//未经选择界面时在当前城市查询
			location = new MyLocation();
			location.city = PerfHelper.getStringData("loc_city");
		}
		search.poiSearchInCity(location.city, keyword);
	}
	
	/**
	 * Redraws markers and panels from the current poiList without a new request; PoiSearchHandler
	 * calls it on message 200.
	 */
	final void showPoiResults(){
		if(resultOverlay != null){
			mapView.getOverlays().remove(resultOverlay);
			resultOverlay = null;
		}
		resultOverlay = new PoiOverlay(this, null, mapView);
		int index = 0;
		for(MyPoiInfo info : poiList){
			PoiOverlayItem item = new PoiOverlayItem(this, info, this.getResources().getDrawable(markerIcons[index]));
			resultOverlay.addItem(item);
			index++;
		}
		// Zooms in to at least level 13 before the overlay is fitted.
		if(mapView.getZoomLevel()<13){
			mapController.setZoom(13);
		}
		addOverlay(resultOverlay);

		filterPanel.showResults(poiList, pageIndex, counts, keyword);
		listPanel.setItems(poiList);
		listPanel.show();
		uiHandler.postDelayed(new PoiPanelHideRunnable(this), 1000);
    }
    
    @Override
    public void onGetPoiResult(MKPoiResult result, int type, int error) {
    	super.onGetPoiResult(result, type, error);
    	if(searchMode==0){
    		MyUtils.dismissProcessDialog();
    		if(error==0 && result!=null){
    			// A result with no POIs on this page is reported as message 202.
    			if(result.getCurrentNumPois()>0){
    				ArrayList<MKPoiInfo> allPoi = result.getAllPoi();
    				// The result is shown as POIs unless this is page 0 and its first entry fails
    				// isValidPoi; that case falls through to the bus line screen below.
    				if(allPoi.size()<=0 || result.getPageIndex()!=0 || PoiJsonParser.isValidPoi(allPoi.get(0))){
    					if(resultOverlay!=null){
    						mapView.getOverlays().remove(resultOverlay);
    						resultOverlay = null;
    					}
    					resultOverlay = new PoiOverlay(this, null, mapView);
    					poiList = new ArrayList<MyPoiInfo>();
    					// Distances are measured from the cached loc_lat/loc_lng and kept as text
    					// in other1; entries failing isValidPoi are dropped.
    					GeoPoint myPoint = new GeoPoint(PerfHelper.getIntData("loc_lat"), PerfHelper.getIntData("loc_lng"));
    					for(MKPoiInfo info : allPoi){
    						if(PoiJsonParser.isValidPoi(info)){
    							MyPoiInfo myInfo = new MyPoiInfo(info);
    							myInfo.other1 = "" + DistanceUtil.getDistance(info.pt, myPoint);
    							poiList.add(myInfo);
    						}
    					}
    					// Sorting happens before markers are assigned, so marker order follows the
    					// sorted list.
    					Collections.sort(poiList, new DoubleValueComparator(this));
    					int index = 0;
    					for(MyPoiInfo info : poiList){
    						// Example of the wrap below: 12 results use icon indices 0 to 9, then
    						// 0 and 1.
    						PoiOverlayItem item = new PoiOverlayItem(this, info, this.getResources().getDrawable(markerIcons[index]));
    						resultOverlay.addItem(item);
    						//标注图标循环使用
    						index = index + 1 > 9 ? 0 : index + 1;
    					}
    					addOverlay(resultOverlay);
    					counts[0] = result.getNumPages();
    					counts[1] = result.getNumPois();
    					counts[2] = allPoi.size();
    					// SDK pages are zero-based and pageIndex is one-based, e.g. SDK page 2
    					// becomes pageIndex 3.
    					pageIndex = result.getPageIndex() + 1;
    					filterPanel.showResults(poiList, pageIndex, counts, keyword);
    					listPanel.setItems(poiList);
    					listPanel.show();
    					// Only the first page updates the location's city from the first hit and
    					// saves it, so paging does not store the same place again.
    					if(pageIndex==1){
    						location.city = poiList.get(0).city;
    						saveSearchLocation(location);
    					}
    					// Posts HidePanelRunnable, which slides the top panel away after one
    					// second if it is still visible.
    					uiHandler.postDelayed(new HidePanelRunnable(this), 1000);
    					return;
    				}
    				//首条结果不是普通POI时按公交线路查询
    				Intent intent = new Intent(context, BusLineResultList.class);
    				intent.putExtra("city", allPoi.get(0).city);
    				String name = allPoi.get(0).name;
    				int bracket = name.indexOf("(");
    				intent.putExtra("line", bracket >= 0 ? name.substring(0, bracket) : name);
    				startActivity(intent);
    			}else{
    				uiHandler.sendEmptyMessage(202);
    			}
    		}else{
    			MyUtils.dismissProcessDialog();
    			ArrayList list = new ArrayList();
    			// Alternative cities are gathered only for a fresh search (requestedPage -1); a
    			// failed page request goes straight to the messages below.
    			if(requestedPage==-1 && result!=null){
    				for(int i=0;i<result.getCityListNum();i++){
    					list.add(result.getCityListInfo(i));
    				}
    			}
    			if(list.size()>0){
    				showCityChoice(list);
    			}else if(error==100){
    				uiHandler.sendEmptyMessage(202);
    			}else{
    				MyUtils.showToast(2131165224);
    				uiHandler.sendEmptyMessage(201);
    			}
    		}
    	}
    }
    
    @Override
	public void clearSearchResult() {
		// Only hides the list panel; markers and paging state stay.
		listPanel.hide();
	}
    
    @Override
    public void hideToggleButton() {
    	// Resets paging to a fresh state, empties poiList, hides the popup, list, selection
    	// overlay and result markers, then lets the base class finish.
    	pageIndex = 1;
		requestedPage = -1;
    	if(poiList!=null){
    		poiList.clear();
    	}
		hidePopup();
		this.clearSearchResult();
		//清除选中效果
		poiOverlay.hide();
		if(resultOverlay!=null){
			mapView.getOverlays().remove(resultOverlay);
			resultOverlay = null;
		}
		mapView.refresh();
    	super.hideToggleButton();
    }
	
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Request 10 is the suggestion screen started by SuggestionClickListener; a positive
    	// result code with data supplies the picked MyLocation, whose name becomes the keyword.
    	if(requestCode==10){
    		if(resultCode>0 && data!=null){
    			location = (MyLocation) data
						.getSerializableExtra("data");
    			//如果没有城市，去缓存里找
    			if("".equals(location.city)){
    				location.city = PerfHelper.getStringData("loc_city");
    			}
    			keyword = location.name;
				searchInput.setText(location.name);
				// RestartSearchRunnable sets searchMode to 0 and searches 500 ms later.
				uiHandler.postDelayed(new RestartSearchRunnable(this), 500);
    		}
    	}else if(requestCode==6){
    		// Request 6 with result code 7 passes the brands extra to the filter panel.
    		if(resultCode==7 && data!=null){
    			String result = data.getStringExtra("brands");
    			filterPanel.setSelectedRank(result);
    		}
    	}
		// The base class still receives every result, whichever branch ran.
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * The back key is handled by closing the filter drawer, and closeDrawer's return value is
	 * passed back as the answer.
	 */
	@Override
	public boolean handleBackKey() {
		//如果侧面板打开则关闭
		return filterPanel.closeDrawer();
	}

	@Override
	public void onClickView(View v) {
		int id = v.getId();
		if(id==R.id.toggle_button){
			this.panel.clearAnimation();
			// When closeDrawer returns true while the panel is visible, the tap stops there;
			// otherwise the panel slides out if visible or in if hidden.
			if(!filterPanel.closeDrawer() || panel.getVisibility()!=View.VISIBLE){
				if(panel.getVisibility()==View.VISIBLE){
					panel.startAnimation(slideOutAnimation);
				}else{
					panel.startAnimation(slideInAnimation);
				}
			}
		}else if(id==R.id.submit_button){
			//搜索
			if(MyUtils.mypDialog==null || !MyUtils.mypDialog.isShowing()){
				keyword = searchInput.getText().toString().trim();
				if(!"".equals(keyword)){
					// searchMode 0 lets onGetPoiResult handle the reply.
					searchMode = 0;
					searchPoi();
				}else{
					MyUtils.showToast("请输入关键字进行查询");
				}
			}
		}else if(id==R.id.hide_button){
			// Hides the list and popup only; markers and paging state stay.
			clearSearchResult();
			hidePopup();
		}else{
			super.onClickView(v);
		}
	}

}
