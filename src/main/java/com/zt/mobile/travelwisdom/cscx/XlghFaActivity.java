/*
 * Compares driving, bus and walking plans between two places and shows which mode is fastest,
 * shortest and cheapest. The mode string fs enables the modes to search, and the first search
 * starts after one second. Each route callback stores plan 0 of its result, then calls the next
 * enabled search, and the chain ends in showResults. Result code 4 with several candidate places
 * stops the chain and shows a place choice dialog. Tapping a mode's row opens its detail screen
 * only when that mode's time is not -1.
 */
package com.zt.mobile.travelwisdom.cscx;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPlanNode;
import com.baidu.mapapi.search.MKPoiInfo;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.common.BaiduMapActivity;
import com.zt.mobile.travelwisdom.cscx_gj.RouteBusResultList;
import com.zt.mobile.travelwisdom.entity.MyLocation;
import com.zt.mobile.travelwisdom.util.BMapUtil;
import com.zt.mobile.travelwisdom.util.MyUtils;
import com.zt.mobile.travelwisdom.util.PerfHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

@Deprecated
public class XlghFaActivity extends BaiduMapActivity {
	

	LinearLayout containerLayout;
	LinearLayout taxiLayout;
	LinearLayout busLayout;
	LinearLayout walkLayout;
	TextView startNameView;
	TextView endNameView;
	TextView fastestModeView;
	TextView shortestModeView;
	TextView cheapestModeView;
	TextView taxiTimeView;
	TextView taxiDistanceView;
	TextView taxiExtraView;
	TextView busTimeView;
	TextView busDistanceView;
	TextView busExtraView;
	TextView walkTimeView;
	TextView walkDistanceView;
	TextView walkExtraView;

	/**
	 * Mode string from extra fs; the substrings zj, gj and bx enable driving, bus and walking.
	 */
	String routeType;

	MyLocation startLocation;
	MyLocation endLocation;
	
	/**
	 * Static, so the last driving result outlives this activity; openTaxiDetail only checks it for
	 * null.
	 */
	public static MKDrivingRouteResult drivingResult = null;

	MKPlanNode startNode;
	MKPlanNode endNode;
	/**
	 * Label for the device location; a start or end with this name uses the position saved in
	 * preferences instead of its own.
	 */
	String localPlaceName="";
	
	// 方案时间/距离/费用
	int taxiTime = -1;
	/**
	 * As with taxiTime above, -1 in this and the fields below marks a mode that was not searched
	 * or had no plan; chooseMode and the open methods test for it.
	 */
	int taxiDistance = -1;
	int taxiExtra = -1;
	int busTime = -1;
	int busDistance = -1;
	int busExtra = -1;
	int walkTime = -1;
	int walkDistance = -1;
	int walkExtra = -1;
	/**
	 * Counts callbacks that returned a plan; zero in showResults means nothing was found and the
	 * screen closes.
	 */
	int resultCount = 0;
	int fastestMode;
	int shortestMode;
	int cheapestMode;
	
	
	
	/**
	 * Opens XlghBxFaActivity with start and end only when a walking plan exists; otherwise shows a
	 * not-available toast.
	 */
	final void openWalkDetail() {
		if (walkTime != -1) {
			Intent intent = new Intent();
			intent.setClass(context, XlghBxFaActivity.class);
			intent.putExtra("start", startLocation);
			intent.putExtra("end", endLocation);
			startActivity(intent); // 只要开始即可
			
		}
		else {
			MyUtils.showToast("当前方案不可用");
		}
	}
	/**
	 * Builds both plan nodes, then starts the search. A place named like localPlaceName takes the
	 * saved address and E6 position; any other place uses its point if it has one, otherwise only
	 * its name. startLocation.name and endLocation.name must not be null.
	 */
	private void initPlanNodes() {
		startNode = new MKPlanNode();
		
		if (!startLocation.name.equals(localPlaceName)) {
			if (startLocation.hasPoint()) {
				startNode.pt = new GeoPoint(startLocation.lat, startLocation.lng);
			}
			else {
				startNode.name = startLocation.name;
			}
		}
		else {
			startNode.name = PerfHelper.getStringData("loc_addr");
			startNode.pt = new GeoPoint(PerfHelper.getIntData("loc_lat"), PerfHelper.getIntData("loc_lng"));
		}
		
		endNode = new MKPlanNode();
		if (!endLocation.name.equals(localPlaceName)) {
			if (endLocation.hasPoint()) {
	    		endNode.pt = new GeoPoint(endLocation.lat, endLocation.lng);
			}
			else {
				endNode.name = endLocation.name;
			}
		}
		else {
			endNode.name = PerfHelper.getStringData("loc_addr");
			endNode.pt = new GeoPoint(PerfHelper.getIntData("loc_lat"), PerfHelper.getIntData("loc_lng"));
		}
		
		
		startSearch();
	}
	
	/**
	 * Ends the search chain. With no plans, it closes with a failure toast. Otherwise it picks the
	 * best mode for each measure, fills the rows of the enabled modes, shows the container and
	 * passes the pair to saveFavHistory.
	 */
	private void showResults() {
		if (resultCount == 0) {
			MyUtils.dismissProcessDialog();
			finishWithToast();
		}
		else {
			// Each measure is ranked on its own. With all three plans, the extras are 999, 2 and
			// 0, so cheapest is walk; without a walk plan it becomes bus.
			fastestMode = chooseMode(taxiTime, busTime, walkTime);
			shortestMode = chooseMode(taxiDistance, busDistance, walkDistance);
			cheapestMode = chooseMode(taxiExtra, busExtra, walkExtra);
			
			fastestModeView.setText(modeName(fastestMode));
			fastestModeView.setTag(Integer.valueOf(fastestMode));
			shortestModeView.setText(modeName(shortestMode));
			shortestModeView.setTag(Integer.valueOf(shortestMode));
			cheapestModeView.setText(modeName(cheapestMode));
			cheapestModeView.setTag(Integer.valueOf(cheapestMode));
			
			DecimalFormat integerFormat = new DecimalFormat("0");
			DecimalFormat decimalFormat = new DecimalFormat(".0");
			
			// The drive row appears whenever zj is enabled, with dashes if no plan came back; the
			// bus and walk rows appear only with a plan.
			if (routeType.indexOf("zj") != -1) {
				taxiLayout.setVisibility(View.VISIBLE);

				if (taxiTime == -1) {
					taxiTimeView.setText("-");
					taxiDistanceView.setText("-");
					taxiExtraView.setText("-");
				}
				else {
					taxiTimeView.setText("约" + BMapUtil.getTimeHour(taxiTime));
					taxiDistanceView.setText(BMapUtil.getDistance(taxiDistance));
					taxiExtraView.setText("-");
				}
			}
			if (routeType.indexOf("gj") != -1 && busTime >-1 ) {
				busLayout.setVisibility(View.VISIBLE);

				busTimeView.setText("约" + BMapUtil.getTimeHour(busTime));
				busDistanceView.setText(BMapUtil.getDistance(busDistance));
				busExtraView.setText("-");
			}
			if (routeType.indexOf("bx") != -1 && walkTime >-1) {
				walkLayout.setVisibility(View.VISIBLE);

				walkTimeView.setText("约" + BMapUtil.getTimeHour(walkTime));
				walkDistanceView.setText(BMapUtil.getDistance(walkDistance));
				walkExtraView.setText("-");
			}
			containerLayout.setVisibility(View.VISIBLE);
			
			MyUtils.dismissProcessDialog();
			saveFavHistory(startLocation, endLocation, 0, 0);
		}
	}
	
	/**
	 * Returns the mode code of the smallest value. A missing value is replaced by the sum of the
	 * other two absolute values, so it is never below a present non-negative value.
	 */
	private static int chooseMode(int taxiValue, int busValue, int walkValue) {
		if (taxiValue == -1) {
			taxiValue = Math.abs(busValue) + Math.abs(walkValue); // 不可用(-1)的方案取其余两者之和，使其不会成为最小值
		}
		if (busValue == -1) {
			busValue = Math.abs(taxiValue) + Math.abs(walkValue);
		}
		if (walkValue == -1) {
			walkValue = Math.abs(taxiValue) + Math.abs(busValue);
		}
		
		// taxiValue becomes the minimum, and the checks below favour walk, then bus, on ties. For
		// example, 600, 600 and 900 give a minimum of 600, which matches busValue, so the result
		// is 2.
		if (taxiValue >= busValue) {
			taxiValue = busValue;
		}
		if (taxiValue >= walkValue) {
			taxiValue = walkValue;
		}
		
		// 1自驾_2公交车_3步行
		if (taxiValue == walkValue) {
			return 3;
		}
		else if (taxiValue == busValue) {
			return 2;
		}
        return 1;
	}
	
	/**
	 * Maps codes 1 to 3 to the drive, bus and walk labels; any other code gives null.
	 */
	private String modeName(int mode) {
		String name = null;
		switch (mode) {
		case 1: name = "自驾"; break;
		case 2: name = "公交车"; break;
		case 3: name = "步行"; break;
		}
		return name;
	}
	
	/**
	 * Binds the views and reads the start, end and fs extras. Both locations must be present,
	 * since their names are shown at once. The three mode label ids are bound to the fastest,
	 * shortest and cheapest views.
	 */
	private void initViews() {
		containerLayout = (LinearLayout) findViewById(R.id.fa_container);
		taxiLayout = (LinearLayout) findViewById(R.id.fa_taxi);
		busLayout = (LinearLayout) findViewById(R.id.fa_bus);
		walkLayout = (LinearLayout) findViewById(R.id.fa_walk);
		
		startNameView = (TextView) findViewById(R.id.tv_start_name);
		endNameView = (TextView) findViewById(R.id.tv_end_name);
		
		fastestModeView = (TextView) findViewById(R.id.tv_taxi_mode);
		shortestModeView = (TextView) findViewById(R.id.tv_bus_mode);
		cheapestModeView = (TextView) findViewById(R.id.tv_walk_mode);
		
		taxiTimeView = (TextView) findViewById(R.id.tv_taxi_time_sep);
		taxiDistanceView = (TextView) findViewById(R.id.tv_taxi_dist_sep);
		taxiExtraView = (TextView) findViewById(R.id.tv_taxi_cost);
		
		busTimeView = (TextView) findViewById(R.id.tv_bus_time);
		busDistanceView = (TextView) findViewById(R.id.tv_bus_dist);
		busExtraView = (TextView) findViewById(R.id.tv_bus_cost);
		
		walkTimeView = (TextView) findViewById(R.id.tv_walk_time);
		walkDistanceView = (TextView) findViewById(R.id.tv_walk_dist);
		walkExtraView = (TextView) findViewById(R.id.tv_walk_cost);
		
		Intent intent = getIntent();
		startLocation = (MyLocation) intent.getSerializableExtra("start");
		endLocation = (MyLocation) intent.getSerializableExtra("end");
		startNameView.setText(startLocation.name);
		endNameView.setText(endLocation.name);
		routeType = intent.getStringExtra("fs");
	}
	
	/**
	 * Gives the three rows and the three best-mode labels each a listener holding this activity.
	 */
	private void bindClicks() {
		taxiLayout.setOnClickListener(new TaxiDetailClickListener(this));
		busLayout.setOnClickListener(new BusDetailClickListener(this));
		walkLayout.setOnClickListener(new WalkDetailClickListener(this));
		
		fastestModeView.setOnClickListener(new FastestModeClickListener(this));
		shortestModeView.setOnClickListener(new ShortestModeClickListener(this));
		cheapestModeView.setOnClickListener(new CheapestModeClickListener(this));
	}
	
	/**
	 * Opens XlghCzcFaActivity only when a driving plan exists. The map centre is the saved device
	 * position if the start is the my-place entry; otherwise it is the start's own E6 position.
	 * hasResult is added only when a driving result is stored.
	 */
	final void openTaxiDetail() {
		if (taxiTime != -1) {
			Intent intent = new Intent();
			intent.setClass(context, XlghCzcFaActivity.class);
			
			if (getResources().getString(R.string.myPlace).equals(startLocation.name)){
				intent.putExtra("centerLat", PerfHelper.getIntData("loc_lat"));
				intent.putExtra("centerLon", PerfHelper.getIntData("loc_lng"));
			}
			else{
				intent.putExtra("centerLat", startLocation.lat);
				intent.putExtra("centerLon", startLocation.lng);
			}
			
			intent.putExtra("start", startLocation);
			intent.putExtra("end", endLocation);
			
			if(drivingResult!=null) intent.putExtra("hasResult", true);
			
			startActivity(intent); // 只要开始即可
			
		}
		else {
			MyUtils.showToast("当前方案不可用");
		}
		
		
	}
	
	
	/**
	 * 
	 * 
	 * 调用公交车路线规划路线明细列表
	 */
	final void openBusDetail() {
		// busTime stays -1 unless the transit search returned a plan.
		if (busTime != -1) {
			Intent intent = new Intent();
			intent.setClass(context, RouteBusResultList.class);
			intent.putExtra("start", startLocation);
			intent.putExtra("end", endLocation);
			startActivity(intent); // 只要开始即可
		}
		else {
			MyUtils.showToast("当前方案不可用");
		}
	}
	
	/**
	 * First link of the chain. Code 0 with a result stores plan 0's time and distance, plus an
	 * extra of 999 used only to rank cost. Every outcome that is not an ambiguous place moves on
	 * to the bus or walk search.
	 */
	@Override
	public void onGetDrivingRouteResult(MKDrivingRouteResult result, int res) {
		if (res == 4) {
        	// 起终点或途经点地址有岐义，将所有POI信息以列表形式传给Activity，再次选点搜索
            ArrayList startPoiList = result.getAddrResult().mStartPoiList;
            ArrayList endPoiList = result.getAddrResult().mEndPoiList;
            // The start candidates are offered first, and the end ones only if the start is not
            // ambiguous. Either choice closes the progress dialog and stops the chain here; with
            // neither, the chain continues.
            if (startPoiList != null && startPoiList.size() > 1) {
            	MyUtils.dismissProcessDialog();
            	showPoiChoice(startPoiList, 0);
            }
            else if (endPoiList != null && endPoiList.size() > 1) {
            	MyUtils.dismissProcessDialog();
            	showPoiChoice(endPoiList, 1);
            }
            else {
            	searchTransitOrWalk();
            }
            return ;
        }
		
		if (res == 0) {
			if (result != null) {
				drivingResult = result;
				resultCount++;
				taxiTime = result.getPlan(0).getTime();
				taxiDistance = result.getPlan(0).getDistance();
				taxiExtra = 999;
				searchTransitOrWalk();
				return ;
			}
		}
		searchTransitOrWalk();
	}
	
	/**
	 * Middle link, built like the driving handler; a found plan stores an extra of 2, and every
	 * path that is not paused goes on to searchWalk.
	 */
	@Override
	public void onGetTransitRouteResult(MKTransitRouteResult result, int res) {
		if (res == 4) {
        	// 起终点或途经点地址有岐义，将所有POI信息以列表形式传给Activity，再次选点搜索
            ArrayList startPoiList = result.getAddrResult().mStartPoiList;
            ArrayList endPoiList = result.getAddrResult().mEndPoiList;
            if (startPoiList != null && startPoiList.size() > 1) {
            	MyUtils.dismissProcessDialog();
            	showPoiChoice(startPoiList, 0);
            }
            else if (endPoiList != null && endPoiList.size() > 1) {
            	MyUtils.dismissProcessDialog();
            	showPoiChoice(endPoiList, 1);
            }
            else {
            	searchWalk();
            }
            return ;
        }
		
		if (res == 0) {
			if (result != null) {
				resultCount++;
				busTime = result.getPlan(0).getTime();
				busDistance = result.getPlan(0).getDistance();
				busExtra = 2;
				searchWalk();
				return ;
			}
		}
		searchWalk();
	}
	
	/**
	 * Last link: a found plan stores walk time and distance with an extra of 0, and every path not
	 * paused by a place choice ends in showResults.
	 */
	@Override
	public void onGetWalkingRouteResult(MKWalkingRouteResult result, int res) {
		if (res == 4) {
        	// 起终点或途经点地址有岐义，将所有POI信息以列表形式传给Activity，再次选点搜索
            ArrayList startPoiList = result.getAddrResult().mStartPoiList;
            ArrayList endPoiList = result.getAddrResult().mEndPoiList;
            if (startPoiList != null && startPoiList.size() > 1) {
            	MyUtils.dismissProcessDialog();
            	showPoiChoice(startPoiList, 0);
            }
            else if (endPoiList != null && endPoiList.size() > 1) {
            	MyUtils.dismissProcessDialog();
            	showPoiChoice(endPoiList, 1);
            }
            else {
            	showResults();
            }
            return ;
        }
		
		if (res == 0) {
			if (result != null) {
				resultCount++;
				walkTime = result.getPlan(0).getTime();
				walkDistance = result.getPlan(0).getDistance();
				walkExtra = 0;
				showResults();
				return ;
			}
		}
		showResults();
	}
	
    /**
     * Shows a non-cancellable list of candidate places, each with name above address. A flag of 0
     * titles it for the start, any other value for the end, and the same flag goes to the pick
     * listener.
     */
    public void showPoiChoice(ArrayList poiList, int flag) {
    	String title = flag == 0 ? "请选择起点" : "请选择终点";
    	
    	// Each row is a map with keys title and bz, bound to the street name and area views.
    	ArrayList<HashMap<String, Object>> listItems = new ArrayList<HashMap<String, Object>>();
    	for (int i = 0; i < poiList.size(); i++) {
			HashMap<String, Object> listItem = new HashMap<String, Object>();
			MKPoiInfo poi = (MKPoiInfo) poiList.get(i);
			listItem.put("title", poi.name);
			listItem.put("bz", poi.address);
			listItems.add(listItem);
		}
    	
    	SimpleAdapter listItemAdapter = new SimpleAdapter(this, listItems,
    			R.layout.street_list_item,
    			new String[] {"title", "bz",},
    			new int[] { R.id.tv_streetname, R.id.tv_area });
    	
    	// 创建对话框
    	new AlertDialog.Builder(this)
    	.setTitle(title)
		.setAdapter(listItemAdapter, new FaPoiSelectDialogListener(this, poiList, flag))
		.setCancelable(false) // 必须选择
		.show();
	}

	/**
	 * Order matters: localPlaceName, the views and the extras must all be ready before
	 * initPlanNodes, which builds the nodes and starts searching.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fa);
		
		this.localPlaceName=getResources().getString(R.string.myPlace);

		this.autoLocate = false;
		
		startLocation();
		initViews();
		bindClicks();
		initPlanNodes();
		
	}
	
	
    
    /**
     * Shows the progress dialog and, after one second, runs the first enabled search: drive, then
     * bus when both cities match, then walk. With none of these, it calls showResults at once,
     * which closes the screen because no plan exists.
     */
    public void startSearch() {
		MyUtils.showProcessDialog(context, "正在搜索...");
		if (routeType.indexOf("zj") != -1) {
			new Handler().postDelayed(new FaDrivingSearchTask(this), 1000);
		}
		else if (routeType.indexOf("gj") != -1 && startLocation.city.equals(endLocation.city)) {
			//如果起点，终点不在同一城市，不查询公车
			new Handler().postDelayed(new FaTransitSearchTask(this), 1000);
		}
		else if (routeType.indexOf("bx") != -1) {
			new Handler().postDelayed(new FaWalkingSearchTask(this), 1000);
		}
		else {
			showResults();
		}
	}
    
    /**
     * Called after the driving step: runs the bus search when gj is set and the cities match,
     * otherwise the walk search when bx is set, otherwise ends with showResults.
     */
    public void searchTransitOrWalk() {
		if (routeType.indexOf("gj") != -1 && startLocation.city.equals(endLocation.city)) {
			//如果起点，终点不在同一城市，不查询公车
			search.transitSearch(startLocation.city, startNode, endNode);
		}
		else if (routeType.indexOf("bx") != -1) {
			search.walkingSearch(startLocation.city, startNode, endLocation.city, endNode);
		}
    	else {
    		showResults();
    	}
	}
    
    /**
     * Called after the bus step: runs the walk search if bx is set, otherwise ends the chain.
     */
    public void searchWalk() {
		if (routeType.indexOf("bx") != -1) {
			search.walkingSearch(startLocation.city, startNode, endLocation.city, endNode);
		}
    	else {
    		showResults();
    	}
	}
	

	/**
	 * Used when no mode returned a plan.
	 */
	public void finishWithToast() {
		MyUtils.showToast(R.string.faFailure);
		finish();
	}
}
