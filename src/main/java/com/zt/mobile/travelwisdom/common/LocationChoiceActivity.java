/*
 * Picks a start or end location, or a plain location when opened with fromCzc. Each search lists
 * saved type=1 rows from the local location table that match the keyword, puts a my-location entry
 * first when choosing a start, then asks Baidu for suggestions in searchCity and appends them. The
 * right image button runs a POI search in Yunnan for the typed name. Valid hits page through a
 * PoiPageDialog, and when nothing fits, the cities the result reports are offered in a dialog. A
 * successful address lookup fills chosenLocation.city and returns it with code 1, and a child
 * screen returning code 1 is passed straight up.
 */
package com.zt.mobile.travelwisdom.common;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;

import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKCityListInfo;
import com.baidu.mapapi.search.MKPoiInfo;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSuggestionInfo;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.cscx_czc.PoiPageDialog;
import com.zt.mobile.travelwisdom.entity.MyLocation;
import com.zt.mobile.travelwisdom.util.Common;
import com.zt.mobile.travelwisdom.util.MyUtils;
import com.zt.mobile.travelwisdom.util.PerfHelper;
import com.zt.mobile.travelwisdom.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LocationChoiceActivity extends BaiduMapActivity{
	private XListView resultList;
	private ProgressBar progressBar;
	EditText searchInput;
	private ImageView clearButton;
	LocationListAdapter adapter;
	
	/**
	 * Entry for the device's current position, named by a string resource; initViews builds it
	 * only when not fromCzc and isStart.
	 */
	private MyLocation startLocation;
	MyLocation chosenLocation;
	/**
	 * The default city from Common, or fixed to 昆明 when fromCzc.
	 */
	private String searchCity;
	
	String keyword = "";
	String myLocationName = "";
	private boolean isStart = true;
	private boolean fromCzc = false;
	private List locations = new ArrayList();
	
	PoiPageDialog poiDialog = null;
	/**
	 * One-based number of the POI page last shown, taken from res.getPageIndex() + 1.
	 */
	int pageIndex = 1;
	
	private void showCityChoices(ArrayList list){
		ArrayList data = new ArrayList();
		for(int i=0;i<list.size();i++){
			HashMap temp_map = new HashMap();
			temp_map.put("title", ((MKCityListInfo)list.get(i)).city+"("+((MKCityListInfo)list.get(i)).num+")");
			data.add(temp_map);
		}
		// Each row reads city(num), so a city with 12 hits shows as "Name(12)".
		SimpleAdapter adapter = new SimpleAdapter(LocationChoiceActivity.this, data, 2130903117, new String[]{"title"}, new int[]{R.id.list_title});
		
		new AlertDialog.Builder(this)
		.setTitle("在下列城市中找到相关信息")
		.setAdapter(adapter, new CityChoiceClickListener(this, list))
		.setCancelable(false)
		.show();
	}
	
	private void initViews(){
		resultList = (XListView)findViewById(R.id.lv_data);
		searchInput = (EditText)findViewById(R.id.search_input);
		progressBar = (ProgressBar)findViewById(R.id.progress_bar);
		clearButton = (ImageView)findViewById(R.id.btn_clear);
		
		if(fromCzc){
			setTitleText("输入位置");
			searchInput.setHint("输入位置...");
		}else if(isStart){
			startLocation = new MyLocation();
			startLocation.name = myLocationName;
			startLocation.type = MyLocation.TYPE_LOCATION;
			setTitleText("设置起点");
			searchInput.setHint("输入起点...");
		}else {
			setTitleText("设置终点");
			searchInput.setHint("输入终点...");
		}
		
		searchInput.addTextChangedListener(new SearchInputWatcher(this));
		
		adapter = new LocationListAdapter(this, locations);
		resultList.setTag("location");
		resultList.setPullLoadEnable(false);
		resultList.setPullRefreshEnable(false);
		resultList.setAdapter(adapter);
		resultList.setOnItemClickListener(new LocationItemClickListener(this));
		// A keyword passed in is put into the input and selected; without one, search runs here
		// directly.
		if(!"".equals(keyword)){
			searchInput.setText(keyword);
			searchInput.selectAll();
		}else search();
	}
	
	final void search(){
		progressBar.setVisibility(View.VISIBLE);
		clearButton.setVisibility(View.INVISIBLE);
		adapter.clearItems();
		locations = new ArrayList();
		
		try {
			// Single quotes in the keyword are doubled so they stay inside the SQL string literal;
			// fromCzc also limits rows to 昆明.
			String where = "type=1 and name like '%"+(keyword == null ? null : keyword.replace("'", "''"))+"%'";
			if(fromCzc) where += " and city like '%昆明%'";
			locations = dbHelper.select("location", MyLocation.class, where, 0, 10, "_id desc");
			// The trim ignores the keyword: whenever the filtered page holds 10 rows, every type=1
			// row beyond the newest 10 overall (up to 100) is deleted.
			if(locations.size()>=10) dbHelper.delete("delete from location where _id in (select _id from location where type=1 order by _id desc limit 10,100)");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Both branches leave the my-location entry at index 0.
		if(isStart) {
			if(locations.size()>0) locations.add(0,startLocation);
			else locations.add(startLocation);
		}
		adapter.replaceItems(locations);
		adapter.notifyDataSetChanged();
		// With no keyword, only local rows are shown and no remote search starts, so the progress
		// bar is hidden here; otherwise it stays until a search callback hides it.
		if("".equals(keyword)){
			progressBar.setVisibility(View.INVISIBLE);
			clearButton.setVisibility(View.INVISIBLE);
		}
		else search.suggestionSearch(keyword, searchCity);
	}
	
	/**
	 * Returns code 1 with the MyLocation under "data"; chosenLocation must already be set.
	 */
	final void returnResult(){
		Intent data = new Intent();
		data.putExtra("data", chosenLocation);
		setResult(1, data);
		finish();
	}
	
	@Override
	public void onGetAddrResult(MKAddrInfo result, int errCode){
		if(errCode != 0){
			MyUtils.dismissProcessDialog();
			MyUtils.showToast("位置信息获取失败");
		}else if(result.type == 1){
			MyUtils.dismissProcessDialog();
			// Depends on chosenLocation having been created in onClickView before the lookup.
			chosenLocation.city = result.addressComponents.city;
			returnResult();
		}
	}
	
	@Override
	public void onGetPoiResult(MKPoiResult res, int type, int error){
		progressBar.setVisibility(View.INVISIBLE);
		clearButton.setVisibility(View.VISIBLE);
		if(error == 0 && res != null){
			if(res.getCurrentNumPois() > 0){
				MyUtils.dismissProcessDialog();
				List allPoi = res.getAllPoi();
				List results = new ArrayList();
				for(int i = 0; i < allPoi.size(); i++){
					// Only POIs accepted by PoiJsonParser.isValidPoi are shown, while the totals
					// given to the dialog still use res.getNumPois() and the unfiltered page size.
					if(PoiJsonParser.isValidPoi((MKPoiInfo)allPoi.get(i)))
						results.add((MKPoiInfo)allPoi.get(i));
				}
				if(results.size() > 0){
					pageIndex = res.getPageIndex() + 1;
					// The dialog is created for the first page and reused for later pages, which
					// only replace its results.
					if(poiDialog == null){
						poiDialog = new PoiPageDialog(context, results, res.getNumPois(), allPoi.size());
						poiDialog.setTitle("您是不是要找:");
						poiDialog.show();
						poiDialog.setCallback(new LocationPoiPageCallback(this));
					}else{
						poiDialog.showPoiResults(results, pageIndex, res.getNumPois(), allPoi.size());
					}
				}else{
					//无有效数据
					if(poiDialog != null && poiDialog.isShowing()) poiDialog.hideOverlay();
					MyUtils.showToast("未查询到相关位置信息，请重新输入");
				}
			}else{
				MyUtils.dismissProcessDialog();
				if(poiDialog != null && poiDialog.isShowing()) poiDialog.hideOverlay();
				MyUtils.showToast("未查询到相关位置信息，请重新输入");
			}
		}else{
			// On an error or null result with the dialog open, only its overlay is hidden; with no
			// dialog, any cities the result lists are offered for choosing.
			if(poiDialog != null && poiDialog.isShowing()){
				MyUtils.showToast(2131165224);
				poiDialog.hideOverlay();
			}else{
				MyUtils.dismissProcessDialog();
			ArrayList list = new ArrayList();
			if(res != null){
				for(int i=0; i<res.getCityListNum(); i++) {
					list.add(res.getCityListInfo(i));
				}
			}
			if(list.size() > 0) showCityChoices(list);
			else MyUtils.showToast("未查询到相关位置信息，请重新输入");
			}
		}
	}
	
	@Override
	public void onGetSuggestionResult(MKSuggestionResult res, int error){ //提示性搜索结果
		progressBar.setVisibility(View.INVISIBLE);
		clearButton.setVisibility(View.VISIBLE);
		super.onGetSuggestionResult(res, error);
		if(error == 0 && res != null){
			int suggestionNum = res.getSuggestionNum();
			locations = new ArrayList();
			// Each suggestion becomes a MyLocation whose address is the city followed by the
			// district; these are appended after the local rows instead of replacing them.
			for(int i = 0; i < suggestionNum; i++){
				MKSuggestionInfo s = res.getSuggestion(i);
				MyLocation l = new MyLocation();
				l.name = s.key;
				l.city = s.city;
				l.address = s.city+s.district;
				locations.add(l);
			} 
			adapter.appendItems(locations);
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		// Code 1 is the same code this screen returns, so a location picked in a child screen is
		// forwarded unchanged.
		if(resultCode == 1){
			setResult(1, data);
			finish();
		}
	}
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(2130903059);
		myLocationName = getResources().getString(2131165211);
		// autoLocate is turned off while locateOnStart is on; startLocation() here is the
		// base-class method, not the startLocation field.
		super.autoLocate = false;
		locateOnStart = true;
		startLocation();
		
		Intent i = getIntent();
		fromCzc = i.getBooleanExtra("fromCzc", false);
		isStart = i.getBooleanExtra("isStart", true);
		keyword = i.getStringExtra("location");
		if(!fromCzc){
			setRightButtonBackground(getResources().getDrawable(2130837543));
			setRightButton("", new OpenLocationClickListener(this));
			searchCity = Common.getDefaultCity();
		}else searchCity = "昆明";
		initViews();
	}
	
	@Override
	public void onClickView(View v){
		switch(v.getId()){
		case R.id.btn_clear:
			searchInput.setText("");
			break;
		case R.id.btn_right_image:
			chosenLocation = new MyLocation();
			chosenLocation.name = searchInput.getText().toString().trim();
			// Empty input does nothing.
			if(!"".equals(chosenLocation.name)){
				// Typing the name used for an unnamed map point closes the screen without setting
				// a result.
				if(getResources().getString(2131165212).equals(chosenLocation.name)){
					finish();
				}else if(!myLocationName.equals(chosenLocation.name)){
					MyUtils.showProcessDialog(context, getString(2131165228));
					search.poiSearchInCity("云南省", chosenLocation.name);
				}else{
					chosenLocation.city = PerfHelper.getStringData("loc_city");
					returnResult();
				}
			}
			break;
		}
	}
	
}
