/*
 * Searches a city for POIs matching an entered bus line or stop name and lists the stops found in
 * an expandable list. onCreate reads the city and line extras and posts SiteSearchRunnable, which
 * calls searchPoiInCity one second later. Answers arrive in onGetPoiResult. It keeps POIs of
 * ePoiType 1 or 3 in poiList and fetches at most one extra page. It then shows the stops, offers
 * other cities through CityChoiceListener, or reports an error and closes. showStations turns each
 * kept POI into a SiteGroupItem with its deduplicated address parts as children, then records the
 * query in the location table.
 */
package com.zt.mobile.travelwisdom.cscx_gj;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.SimpleAdapter;

import com.baidu.mapapi.search.MKCityListInfo;
import com.baidu.mapapi.search.MKPoiInfo;
import com.baidu.mapapi.search.MKPoiResult;
import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.common.BaiduMapActivity;
import com.zt.mobile.travelwisdom.entity.MyLocation;
import com.zt.mobile.travelwisdom.util.MyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 公交站点查询结果展示
 */
public class SiteBusLineResultList extends BaiduMapActivity implements View.OnClickListener {
	// --- 页面通过ExpandableListView展示结果
	private ExpandableListView stationListView;
	/**
	 * Built from groupItems and childItems; the two lists are parallel, entry i of childItems
	 * holding the children of group i.
	 */
	SiteLineExpandableAdapter stationAdapter = null;// 适配器
	private List groupItems = null;            // 存入组的列表
	private List childItems = null;            //存入子节点 

	String lineName;// 声明输入的公交线路名称
	String cityName;// 声明公交线路所在的城市名称
	/**
	 * Collects matching POIs across result pages and the city-choice retry; it is not cleared
	 * between callbacks.
	 */
	private ArrayList poiList = new ArrayList();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupHomeButton();
		setContentView(R.layout.station_name);

		Intent intent = getIntent();
		cityName = intent.getStringExtra("city");
		lineName = intent.getStringExtra("line");

		initListView();
		MyUtils.showProcessDialog(context, "正在查询公交站点...");
		Handler handler = new Handler();
		// The search starts one second later on the main thread, while the progress dialog stays
		// up.
		handler.postDelayed(new SiteSearchRunnable(this), 1000);
	}

	
	/**
	 * 初始化标题和列表控件
	 */
	private void initListView() {
		setTitleText(lineName); 
		stationListView = (ExpandableListView) findViewById(R.id.routeListView);
	}

	private void showCityChoiceDialog(ArrayList point) {
		ArrayList maplist = new ArrayList();
		for (int i = 0; i < point.size(); i++) {
			HashMap map = new HashMap();
			// Each city row shows the city name followed by its match count in parentheses.
			map.put("title", ((MKCityListInfo) point.get(i)).city+"("+((MKCityListInfo) point.get(i)).num+")");
			maplist.add(map);
		}
		SimpleAdapter sa = new SimpleAdapter(this, maplist,
				R.layout.searchitems_text, new String[] { "title"},
				new int[] { R.id.text_title});
		// Not cancelable; picking a city runs the search again through CityChoiceListener.
		new AlertDialog.Builder(this)
				.setTitle("在下列城市中找到相关信息")
				.setAdapter(sa, new CityChoiceListener(this, point))
				.setCancelable(false).show();

	}

	/**
	 * 开始在当前城市中POI搜索
	 */
	final void searchPoiInCity() {
		//设置搜索页码容量
		search.setPoiPageCapacity(50); 
		//关键字搜索POI兴趣点
		search.poiSearchInCity(cityName, lineName);
	}

	/**
	 * 显示站点信息
	 */
	private void showStations() { 
		// With no POIs it toasts and calls finish, which does not return early, so the size check
		// below is what stops the list from being built.
		MyUtils.dismissProcessDialog(); 
		if(poiList.size() == 0){
			MyUtils.showToast(R.string.no_results);
			finish();
		}
		
		if(poiList.size() > 0){ 
			groupItems = new ArrayList();            //组列表
			childItems = new ArrayList();            //子列表 
			
			for (int i = 0; i < poiList.size(); i++) {
				MKPoiInfo info = (MKPoiInfo) poiList.get(i);
				SiteGroupItem item = new SiteGroupItem(this);//组节点实例
				// The address is split on ';' and each distinct part becomes one child, in
				// first-seen order; for example "A;B;A" gives children A and B.
				String[] infos =info.address.split(";");
				
				if (infos != null && infos.length > 0) {
					List xAddress = new ArrayList();//存入一组中的所有子节点
					for (String s : infos) { 
						if (!xAddress.contains(s)) {
							xAddress.add(s);
						}
					}  
				 
					if(info.ePoiType==3){//站点有轨道交通标记
						item.name = info.name+"【轨道交通】";
					}else{
						item.name = info.name;
					}
					item.city=info.city;
					groupItems.add(item); // 组            
					childItems.add(xAddress);//子
 
				}
			}
			stationAdapter = new SiteLineExpandableAdapter(this, this, groupItems,childItems);
			stationListView.setAdapter(stationAdapter);
			// A single stop group is expanded at once.
			if (groupItems.size() == 1) {
				stationListView.expandGroup(0);
			}
			// History is written only after at least one stop has been listed.
			saveLocationHistory();
		}
	}

	private void saveLocationHistory() {

		try {
			// Deleting the matching type-6 row first keeps one history entry per line and city.
			// Any database exception is printed and ignored.
			dbHelper.delete("location", "type=6 and name=? and city=?", new String[] { lineName, cityName });
			MyLocation myLocation = new MyLocation();
			myLocation.name = lineName;
			myLocation.city = cityName;
			// address holds the city name.
			myLocation.address = myLocation.city;
			myLocation.type = 6;
			dbHelper.insertObject(myLocation, "location");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	@Override
	public void onGetPoiResult(MKPoiResult res, int type, int error) {
		
		if (error == 0&&res!=null) {
			int curPoiCount = res.getCurrentNumPois();
			for (int i = 0; i < curPoiCount; i++) {
				MKPoiInfo info = (MKPoiInfo) res.getPoi(i);
				// Only POIs with ePoiType 1 or 3 are kept; others on the page are dropped.
				if (1==info.ePoiType ||3==info.ePoiType) {
					poiList.add(info); 
				}
			}
			
			// A full first page requests page 1 and returns; that page comes back here and appends
			// to poiList. No further page is asked for, since its index is not 0. For example, 50
			// hits on page 0 fetch page 1, while 30 hits are shown at once.
			if (res.getCurrentNumPois() >= 50 && res.getPageIndex() == 0) { 
				search.setPoiPageCapacity(50);
				search.goToPoiPage(res.getPageIndex() + 1); //设定查询结果索引，并获取下一页的结果
				return;
			}
			if (poiList != null && poiList.size() > 0) {
				showStations();
			}else {
				MyUtils.dismissProcessDialog();
				ArrayList allCities = new ArrayList();
 				if (res != null) {
					for (int i = 0; i < res.getCityListNum(); i++) {

						allCities.add(res.getCityListInfo(i));
					}

				}
				if (allCities.size() > 0) {
					showCityChoiceDialog(allCities);
				} else {// 如果没有其他城市包含该地点，则提示没有相关结果
					// Reaches showStations with an empty list, which shows the no-results toast
					// and finishes.
					showStations();
				}
			}
			
		} else {
			// On an error, stops already gathered, such as those from page 0, are still shown.
			MyUtils.dismissProcessDialog();
			if (poiList != null && poiList.size() > 0) {
				showStations();
			} else {
				ArrayList allCities = new ArrayList();
 
				if (res != null) {
					for (int i = 0; i < res.getCityListNum(); i++) {
						allCities.add(res.getCityListInfo(i));
					}

				}
				if (allCities.size() > 0) {
					showCityChoiceDialog(allCities);
				} else {// 如果没有其他城市包含该地点，则提示没有相关结果
					// Error 100, error 2 and every other code each show their own message before
					// the page closes.
					if (error == 100){
						MyUtils.showToast(R.string.no_results);
					}
					else if (error == 2){
						MyUtils.showToast(R.string.CWOK);
					}else{
						MyUtils.showToast(R.string.QTCW);
					}
					
					finish();
				}
			}

		}
	}

}
