/*
 * Shows public-transit plans between two MyLocation endpoints taken from the Intent, and lets the
 * user search again under one of three transit policies. onCreate reads the endpoints and posts
 * searchWithPolicy(mode) 500 ms later. The policy buttons rebuild startNode and endNode in searchWithPolicy
 * before searching again. The Baidu search answers in onGetTransitRouteResult. That callback
 * either asks the user to pick an ambiguous start or end POI, or turns each plan into a
 * BusLineItem group plus a child list of line and walking steps. Those go into the parallel lists
 * plans and childLists, which RouteBusResultAdapter displays, and the adapter's listeners call
 * back into openBusMap, stepsByPlan and the shared routePopup.
 */
package com.zt.mobile.travelwisdom.cscx_gj;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.MKLine;
import com.baidu.mapapi.search.MKPlanNode;
import com.baidu.mapapi.search.MKPoiInfo;
import com.baidu.mapapi.search.MKRoute;
import com.baidu.mapapi.search.MKStep;
import com.baidu.mapapi.search.MKTransitRoutePlan;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.common.BaiduMapActivity;
import com.zt.mobile.travelwisdom.entity.BusLineItem;
import com.zt.mobile.travelwisdom.entity.MyLocation;
import com.zt.mobile.travelwisdom.entity.RouteDetail;
import com.zt.mobile.travelwisdom.util.BMapUtil;
import com.zt.mobile.travelwisdom.util.LogUtil;
import com.zt.mobile.travelwisdom.util.MyUtils;
import com.zt.mobile.travelwisdom.util.PerfHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RouteBusResultList extends BaiduMapActivity implements
		View.OnClickListener {

	/**
	 * Static and reset in onDestroy; entry i holds the RouteDetail steps of plans.get(i), so the
	 * two lists must always be rebuilt together and kept the same length and order.
	 */
	public static ArrayList childLists;// 存放线路信息的子节点
	/**
	 * BusLineItem summaries in display order, replaced on every successful result.
	 */
	ArrayList plans;
	ExpandableListView routeListView;
	int mode;
	TextView startText;// 线路起点展示

	TextView endText;// 线路终点展示
	MyLocation startLocation = null;
	MyLocation endLocation = null;
	MKPlanNode startNode = null;
	MKPlanNode endNode = null;
	RouteBusResultAdapter routeAdapter = null;
	RouteBusGalleryPopup routePopup = null;
	/**
	 * Read by the adapter and its listeners under a plan's content text; a missing or empty entry
	 * hides that plan's steps button.
	 */
	Map stepsByPlan = new HashMap();

	/**
	 * Localized label for the device's own location; an endpoint with exactly this name is
	 * replaced by the address and coordinates stored through PerfHelper.
	 */
	String currentLocationName = ""; 
	Button fastestButton = null;
	Button transferButton = null;
	Button leastWalkButton = null;
	// 默认选中最快捷
	Button selectedButton = fastestButton;

	/**
	 * Last successful transit result; static, so it is cleared in onDestroy.
	 */
	public static MKTransitRouteResult transitResult = null;

	@Override
	public void onClick(View view) {

		// A tap re-queries only when the tapped button is not already selected. The three
		// backgrounds are then swapped so only the chosen button uses its highlighted drawable,
		// and the buttons labelled 较快捷, 少换乘 and 少步行 pass policies 3, 4 and 5 to searchWithPolicy.
		switch (view.getId()) {
		case R.id.checkBest:
			// Comparing ids means a second tap on the current button starts no new search.
			if (view.getId() != selectedButton.getId()) {
				fastestButton.setBackgroundResource(R.drawable.btnl);
				transferButton.setBackgroundResource(R.drawable.btnc2);
				leastWalkButton.setBackgroundResource(R.drawable.btnr2);
				selectedButton = fastestButton;
				searchWithPolicy(3);
			}

			break;
		case R.id.checkTransfer:
			if (view.getId() != selectedButton.getId()) {
				fastestButton.setBackgroundResource(R.drawable.btnl2);
				transferButton.setBackgroundResource(R.drawable.btnc);
				leastWalkButton.setBackgroundResource(R.drawable.btnr2);
				selectedButton = transferButton;
				searchWithPolicy(4);

			}
			break;
		case R.id.checkWalk:
			if (view.getId() != selectedButton.getId()) {
				fastestButton.setBackgroundResource(R.drawable.btnl2);
				transferButton.setBackgroundResource(R.drawable.btnc2);
				leastWalkButton.setBackgroundResource(R.drawable.btnr);
				selectedButton = leastWalkButton;
				searchWithPolicy(5);

			}
			break;
		default:
			break;
		}

	}

	/**
	 * Starts RouteBusMapActivity with the start location, the line and plan indexes, and the map
	 * centre as microdegree integers.
	 */
	final void openBusMap(int busLineIndex, int planIndex, int latitudeE6,
			int longitudeE6, int spoint, ArrayList mBusTraffic, int vehicle) {
		Intent intent = new Intent(context, RouteBusMapActivity.class);
		intent.putExtra("locStart", startLocation);
		intent.putExtra("BusLineMkId", busLineIndex);
		intent.putExtra("routeIndex", planIndex);
		intent.putExtra("centerLat", latitudeE6);
		intent.putExtra("centerLon", longitudeE6);
		// A negative spoint, such as the -1 sent by BusMapOpenListener, leaves the spoint extra
		// unset.
		if (spoint>-1) {
			intent.putExtra("spoint", spoint);
		}
		// busTraffic and index are sent together and only when there is at least one step;
		// otherwise vehicle is ignored.
		if (mBusTraffic != null && mBusTraffic.size() > 0) {
			intent.putExtra("busTraffic", mBusTraffic);
			intent.putExtra("index", vehicle);
		}
		context.startActivity(intent);
	}
	Handler handler = new Handler();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_route);
		setupHomeButton();
		currentLocationName = this.getResources().getString(R.string.XUANZHON_MY_LOCATION);
		autoLocate = false;
		startLocation();

		Intent intent = getIntent();
		mode = intent.getIntExtra("mode", 3);
		this.startLocation = (MyLocation) intent.getSerializableExtra("start");
		this.endLocation = (MyLocation) intent.getSerializableExtra("end");
		startText = (TextView) findViewById(R.id.busStart);
		endText = (TextView) findViewById(R.id.busEnd);

		// Both the start and end extras must be present; a missing MyLocation makes these calls
		// throw.
		startText.setText(startLocation.name);
		endText.setText(endLocation.name);

		initViews();

		// 延迟加载
				handler.postDelayed(new RouteBusResultRefreshRunnable(this), 500);
	}

	@Override
	public void onDestroy() {
		// These static fields outlive the activity instance; clearing them drops the last result
		// and its plan steps.
		childLists = null;
		transitResult = null;
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	private void initViews() {

		routeListView = (ExpandableListView) findViewById(R.id.routeListView);
		routeListView.setVisibility(View.VISIBLE);

		fastestButton = (Button) findViewById(R.id.checkBest);
		transferButton = (Button) findViewById(R.id.checkTransfer);
		leastWalkButton = (Button) findViewById(R.id.checkWalk);
		selectedButton = fastestButton;
		fastestButton.setText("较快捷");
		transferButton.setText("少换乘");
		leastWalkButton.setText("少步行");

		routeListView.setOnGroupClickListener(new RouteBusGroupClickListener(this));
		routeListView.setOnChildClickListener(new RouteBusChildClickListener(this));
	}

	/**
	 * 从查询意外退出的提示，然后退出当前页面.
	 */
	public void finishWithError() {
		// Shows the no-results toast and closes the page; every failed or empty transit search
		// ends here.
		MyUtils.showToast(R.string.no_results);
		finish();
	}

	/**
	 * 开始查询路线
	 */
	final void startSearch() {
		MyUtils.showProcessDialog(context, "正在搜索...");

		// A return of -1 is treated as failure and closes the page; any other value leaves the
		// progress dialog up until onGetTransitRouteResult dismisses it.
		boolean failed = search.transitSearch(startLocation.city, startNode,
				endNode) == -1; // 此处仅获取公交查询的结果
		if (failed) {
			finishWithError();

		}
	}

	void searchWithPolicy(int busPolicy) {
		// 重新设置起终点
		startNode = new MKPlanNode();

		// For an endpoint named like the device location, the cached address and coordinates from
		// PerfHelper are used. Any other endpoint gives its coordinates when hasPoint is true, or
		// else only its name.
		if(startLocation.name.equals(this.currentLocationName)){
			startNode.name=PerfHelper.getStringData("loc_addr");
			startNode.pt = new GeoPoint(PerfHelper.getIntData("loc_lat"), PerfHelper.getIntData("loc_lng"));
		}else{
			if(startLocation.hasPoint()){
				startNode.pt = new GeoPoint(startLocation.lat, startLocation.lng);
			}else{
				startNode.name=startLocation.name;
			}
		}
		
		
		// The end node follows the same three cases as the start node.
		endNode = new MKPlanNode();
		if(endLocation.name.equals(this.currentLocationName)){
			endNode.name=PerfHelper.getStringData("loc_addr");
			endNode.pt = new GeoPoint(PerfHelper.getIntData("loc_lat"), PerfHelper.getIntData("loc_lng"));
		}else{
			if(endLocation.hasPoint()){
				endNode.pt = new GeoPoint(endLocation.lat, endLocation.lng);
			}else{
				endNode.name=endLocation.name;
			}
		}
		
		search.setTransitPolicy(busPolicy);
		startSearch();

	}

	private void showRouteList() {
		// Removes the default expand indicator; getGroupView draws its own arrow instead.
		routeListView.setGroupIndicator(null);

		routeAdapter = new RouteBusResultAdapter(this, (Activity) context, this.plans,
				childLists);
		routeListView.setAdapter(routeAdapter);
		// A single plan is expanded at once so its steps show without a tap.
		if (this.plans.size() == 1) {
			routeListView.expandGroup(0);
		}

	}

	@Override
	public void onGetTransitRouteResult(MKTransitRouteResult result, int errCode) {

		// Code 4 is handled as an ambiguous endpoint. Start candidates are offered first, and end
		// candidates only when the start list has at most one entry; if neither list has two or
		// more entries, the page closes.
		if (errCode == 4) {

			ArrayList mStartPoiList = result.getAddrResult().mStartPoiList;
			ArrayList mEndPoiList = result.getAddrResult().mEndPoiList;
			if (mStartPoiList != null && mStartPoiList.size() > 1) {
				MyUtils.dismissProcessDialog();
				showPoiChoiceDialog(mStartPoiList, 0);
			} else if (mEndPoiList != null && mEndPoiList.size() > 1) {
				MyUtils.dismissProcessDialog();
				showPoiChoiceDialog(mEndPoiList, 1);
			} else {
				MyUtils.dismissProcessDialog();
				finishWithError();
			}
			return;
		}

		// The dialog is dismissed before either outcome, so both the list and the error toast
		// appear without it.
		MyUtils.dismissProcessDialog();
		if (errCode == 0 && result != null) {
			transitResult = result;
			this.plans = new ArrayList();
			childLists = new ArrayList();
			List lineNames = new ArrayList();
			List tempPlans = new ArrayList();
			Map tempPlanSteps = new HashMap();

			for (int i = 0; i < result.getNumPlan(); i++) {
				ArrayList childList = new ArrayList();// 存放一条信息的子节点（从起点到终点的换乘步骤等详细信息）
				MKTransitRoutePlan plan = result.getPlan(i);
				BusLineItem planItem = new BusLineItem();
				planItem.plan = plan;
				planItem.index = i;
				// 摘要里面多个下划线替换成箭头表示方向
				planItem.content = plan.getContent().replace("_", " → ");
				planItem.distance = BMapUtil.getDistance(plan.getDistance());
				planItem.time = BMapUtil.getTime(plan.getTime());

				// index counts the MKLine entries 0, 1, 2… and is stored in item.type, while
				// line.getType() goes into item.index.
				int index = 0;
				for (int num1 = 0; num1 < plan.getNumLines(); num1++) {

					RouteDetail item = new RouteDetail();

					MKLine line = plan.getLine(num1);
					// 各段之间用下划线分隔作为描述
					item.endName = line.getTip();
					item.startName = line.getTitle(); // 公交方式时为出发站 终点站，
					// 步行方式时为无
					item.index = line.getType();
					item.type = index++;
					item.line=line;
					item.steps.addAll(line.getPoints());
					LogUtil.d("MKLine title = "+item.startName+": " + item.endName + "，"+item.line.getGetOnStop().name+"："+item.line.getGetOnStop().address
							+ "-"+item.line.getGetOffStop().name+"："+item.line.getGetOffStop().address+", Price:"+item.line.getTotalPrice());
					// Collects distinct, non-empty line titles across all plans for the route
					// history saved below.
					if (!"".equals(item.startName)&&!lineNames.contains(item.startName)) {
						lineNames.add(item.startName);
					}
					childList.add(item);
				}
				// counter is the number of routes already inserted into childList, which shifts
				// the next insert position.
				int counter = 0;
				for (int num = 0; num < plan.getNumRoute(); num++) {

					RouteDetail temp = new RouteDetail();

					MKRoute route = plan.getRoute(num);
					temp.index = route.getRouteType();
					String content = "";

					for (int numRoute = 0; numRoute < route.getNumSteps(); numRoute++) {
						MKStep step = route.getStep(numRoute);
						content += step.getContent() + "\n";
					}
					temp.startName = content;
					temp.endName = route.getTip(); // 步行方式表示步行的角度
					temp.route = route;
					temp.type = num;

					if (route.getArrayPoints() != null) {
						for (int n = 0; n < route.getArrayPoints().size(); n++) {
							temp.steps.addAll((Collection) route.getArrayPoints().get(n));
						}
					}

					// Each route goes after the line with its index. With lines [L0, L1], route
					// index 0 goes in at 0+1+0=1, giving [L0, R0, L1], and route index 1 goes in
					// at 1+1+1=3, giving [L0, R0, L1, R1]. An index beyond the list makes add
					// throw.
					childList.add(route.getIndex() + 1 + counter, temp);
					counter++;
				}
				tempPlans.add(planItem);
				tempPlanSteps.put(planItem.index, childList);

			}
			
			// Only the fastest tab sorts plans with BusTimeComparator; the other policies keep the
			// order the search returned.
			if(selectedButton.getId() == R.id.checkBest){//较快捷状态下排序
				Collections.sort(tempPlans, new BusTimeComparator(this));
			}
			
			// Steps are looked up by each plan's original index, so childLists stays aligned with
			// plans after sorting.
			for (int i = 0; i < tempPlans.size(); i++) {

				this.plans.add((BusLineItem) tempPlans.get(i));
				childLists.add((ArrayList) tempPlanSteps.get(((BusLineItem) tempPlans.get(i)).index));
			}
			
			showRouteList();
			saveFavHistory(startLocation, endLocation, 1, 0);
			// Line names go to PublicEventFetchThread only when the start city contains 昆明.
			if (startLocation.city.contains("昆明")) {
				saveRouteHistory(lineNames);
			}
		} else {
			// Any other code, or a null result, closes the page.
			finishWithError();
		}
	}

	private void saveRouteHistory(final List ls) {
		// The thread is started here and works apart from the UI thread.
		new PublicEventFetchThread(this, ls).start();

	}


	/**
	 * 当查询到起点和（或）终点有多个点时，提示用户进行选择
	 * 
	 * @param point
	 *            点(起点或终点)
	 * @param choice
	 *            (区分起点与终点)
	 */

	public void showPoiChoiceDialog(ArrayList point, final int choice) {
		// choice 0 picks the start prompt and any other value the end prompt; the same value and
		// list are handed to PoiSelectionListener.
		String startOrEnd = "";
		if (choice == 0)
			startOrEnd = "请选择起点";
		else
			startOrEnd = "请选择终点";
		// Each POI becomes a row with its name under "title" and its address under "bz", bound to
		// R.id.title and R.id.bz.
		ArrayList maplist = new ArrayList();
		for (int i = 0; i < point.size(); i++) {
			Map map = new HashMap();
			map.put("title", ((MKPoiInfo) point.get(i)).name);
			map.put("bz", ((MKPoiInfo) point.get(i)).address);
			maplist.add(map);
		}
		SimpleAdapter sa = new SimpleAdapter(this, maplist,
				R.layout.searchitems, new String[] { "title", "bz" },
				new int[] { R.id.title, R.id.bz });
		// setCancelable(false) blocks back-press dismissal, so the dialog closes only through a
		// selection.
		new AlertDialog.Builder(this)
				.setTitle(startOrEnd)
				.setAdapter(sa, new PoiSelectionListener(this, point, choice))
				.setCancelable(false).show();

	}

}
