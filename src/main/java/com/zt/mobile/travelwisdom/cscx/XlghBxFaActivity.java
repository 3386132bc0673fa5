/*
 * Plans a walking route on a map. onCreate sets the layout before the superclass runs and starts
 * the Baidu navigation engine. afterInit builds start and end plan nodes from the intent's "start"
 * and "end" locations, then initMap shows a progress dialog and posts WalkingSearchRunnable after
 * 500 ms. onGetWalkingRouteResult handles the outcome: an ambiguous start or end opens a POI
 * chooser, other errors go to showErrorAndExit. On success it collects the step texts, lets the
 * superclass handle the result, sets up the taxi and navigation buttons and the info panel, and
 * saves history. A 1006 result with RESULT_OK from another screen jumps to the chosen step.
 */
package com.zt.mobile.travelwisdom.cscx;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import com.baidu.mapapi.search.MKPlanNode;
import com.baidu.mapapi.search.MKPoiInfo;
import com.baidu.mapapi.search.MKRoute;
import com.baidu.mapapi.search.MKStep;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.baidu.navisdk.BNaviEngineManager.NaviEngineInitListener;
import com.baidu.navisdk.BaiduNaviManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.common.OverlaysMapActivity;
import com.zt.mobile.travelwisdom.entity.MyLocation;
import com.zt.mobile.travelwisdom.util.BMapUtil;
import com.zt.mobile.travelwisdom.util.MyUtils;
import com.zt.mobile.travelwisdom.util.PerfHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XlghBxFaActivity extends OverlaysMapActivity {
	
	MKPlanNode startNode;
	MKPlanNode endNode;
	MyLocation startLocation;
	MyLocation endLocation;
	private ImageView shuttleButton;
	private ImageView extraButton;

	/**
	 * Rebuilt on each successful result and holds the step text of every route in plan 0, in
	 * order.
	 */
	ArrayList stepContents = new ArrayList();
	boolean naviEngineReady = false;
	private NaviEngineInitListener naviInitListener = new WalkingNaviInitListener(this);

	
	private String getSdcardPath() {
		// Gives null when external storage is not mounted, and that null goes straight to
		// initEngine.
		String path = null;
		String state = Environment.getExternalStorageState();
		if (state.equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
			File file = Environment.getExternalStorageDirectory();
			path = file.toString();
		}
		return path;
	}
	
	@Override
	public void onGetWalkingRouteResult(MKWalkingRouteResult result, int error) {
		// Error 4 means an ambiguous endpoint. The start list is checked before the end list, so
		// only one chooser shows at a time, and a list of one entry counts as unresolved and ends
		// in showErrorAndExit.
		if (error == 4) {
			//起始点或终点有歧义，需要选择具体的城市列表或地址列表，通过MKAddrInfo取得
			ArrayList startPoiList = result.getAddrResult().mStartPoiList;
			ArrayList endPoiList = result.getAddrResult().mEndPoiList;
			if (startPoiList!=null && startPoiList.size()>1) {
				MyUtils.dismissProcessDialog();
				showPoiChooser(startPoiList, 0);
			} else if (endPoiList!=null && endPoiList.size()>1) {
				MyUtils.dismissProcessDialog();
				showPoiChooser(endPoiList, 1);
			} else {
				MyUtils.dismissProcessDialog();
				showErrorAndExit();
			}
			return;
		}
		
		// Dismissed before the error check so the dialog also closes on failure.
		MyUtils.dismissProcessDialog();
	
		if (error != 0 || result == null) {
			showErrorAndExit();
			return;
		}
		
		stepContents = new ArrayList();
		// All routes of plan 0 are flattened; for example, two routes with 3 and 4 steps give 7
		// entries.
		for (int i=0; i<result.getPlan(0).getNumRoutes(); i++) {
			MKRoute route = result.getPlan(0).getRoute(i);
			for (int j=0; j<route.getNumSteps(); j++) {
				MKStep step = route.getStep(j);
				stepContents.add(step.getContent());
			}
		}
		
		// Called after stepContents is rebuilt and before the info panel reads currentRoute below.
		super.onGetWalkingRouteResult(result, error);
		
		findViewById(R.id.steps).setVisibility(View.VISIBLE);
		
		//距离超过2km且起终点同在昆明时显示
		if (result.getPlan(0).getDistance()>2000 
				&& startLocation.city.startsWith("昆明") && startLocation.city.equals(endLocation.city)) {
			shuttleButton.setVisibility(View.VISIBLE);
			shuttleButton.setOnClickListener(new CzcClickListener(this, result));
		} else {
			shuttleButton.setVisibility(View.GONE);
			findViewById(R.id.steps).setVisibility(View.GONE);
		}
		
		extraButton.setVisibility(View.VISIBLE);
		extraButton.setOnClickListener(new WalkNavigationClickListener(this, result));
		
		// An endpoint whose name equals the chosen_position string appears as a fixed label
		// instead of that name.
		String pos = getResources().getString(R.string.chosen_position);
		String title = "步行方案：";
		if (pos.equals(startLocation.name)) {
			title += "指定位置 -> ";
		} else {
			title += startLocation.name+" -> ";
		}
		if (pos.equals(endLocation.name)) {
			title += "指定位置";
		} else {
			title += endLocation.name;
		}
		
		infoPanel.setTitle(title);
		infoPanel.setSubtitle("约"+BMapUtil.getTime(currentRoute.getTime()));
		infoPanel.setInfo(BMapUtil.getDistance(currentRoute.getDistance()));
		
		int price = result.getTaxiPrice();
		// A taxi price of zero or less hides the extra line entirely.
		if (price > 0) {
			infoPanel.setExtra("打车约"+price+"元");
		} else {
			infoPanel.setExtraVisible(false);
		}
		
		infoPanel.setDetailVisible(true, new RouteDetailHandler(this));
		infoPanel.show();
		// History is saved only on this success path, never after an error or ambiguity.
		this.saveFavHistory(startLocation, endLocation, routeType, 0);
	}

	/**
	 * flag 0 picks a start, any other value an end; the list and flag go to PoiChoiceListener. The
	 * dialog cannot be cancelled, so the user must choose.
	 */
	public void showPoiChooser(ArrayList poiList, int flag) {
		String title = "请选择起点";
		if (flag != 0) {
			title = "请选择终点";
		}
		
		List<Map<String,String>> listitem = new ArrayList<Map<String,String>>();
		for (int i=0; i<poiList.size(); i++) {
			Map<String,String> one = new HashMap<String,String>();
			one.put("title", ((MKPoiInfo)poiList.get(i)).name);
			one.put("bz", ((MKPoiInfo)poiList.get(i)).address);
			listitem.add(one);
		}
		SimpleAdapter listItemAdapter = new SimpleAdapter(
				this,
				listitem,	
				R.layout.list_item_with_bz,
				new String[] {"title", "bz"}, 
				new int[] {R.id.title, R.id.bz}
			);
		
		new AlertDialog.Builder(this)
		.setTitle(title)
		.setAdapter(listItemAdapter, new PoiChoiceListener(this, poiList, flag))
		.setCancelable(false)
		.show();
	}
	
	/**
	 * 显示步骤
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode==1006 && resultCode==RESULT_OK) {
			// Falls back to the current stepIndex when the returned intent has no "point" extra.
			int index = data.getIntExtra("point", stepIndex);
			showStep(index);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate so the layout id is already set when the superclass runs.
		contentLayoutId = R.layout.xlgh_bus_walk;
		super.onCreate(savedInstanceState);
		setTitleText("步行");
		
		//百度导航初始化
		BaiduNaviManager.getInstance().initEngine(this, getSdcardPath(), 
				naviInitListener, new LbsAuthListener(this));
	}

	@Override
	public void afterInit() {
		Intent data = getIntent();
		
		startLocation = (MyLocation) data.getSerializableExtra("start");
		endLocation = (MyLocation) data.getSerializableExtra("end");
				
		String pos = getResources().getString(R.string.my_position);
		startNode = new MKPlanNode();
		// "My position" uses the stored address and coordinates, a location with a point uses only
		// its coordinates, and any other uses only its name; the end node follows the same rule.
		if (startLocation.name.equals(pos)) {
			startNode.name = PerfHelper.getStringData("loc_addr");
			startNode.pt = new GeoPoint(PerfHelper.getIntData("loc_lat"), 
					PerfHelper.getIntData("loc_lng"));
		} else if (startLocation.hasPoint()) {
			startNode.pt = new GeoPoint(startLocation.lat, startLocation.lng);
		} else {
			startNode.name = startLocation.name;
		}
		endNode = new MKPlanNode();
		if (endLocation.name.equals(pos)) {
			endNode.name = PerfHelper.getStringData("loc_addr");
			endNode.pt = new GeoPoint(PerfHelper.getIntData("loc_lat"),
					PerfHelper.getIntData("loc_lng"));
		} else if (endLocation.hasPoint()) {
			endNode.pt = new GeoPoint(endLocation.lat, endLocation.lng);
		} else {
			endNode.name = endLocation.name;
		}
		
		initMap();
	}
	
	@Override
	public void initViews() {
		super.initViews();
		shuttleButton = (ImageView) findViewById(R.id.shuttle);
		extraButton = (ImageView) findViewById(R.id.extra);
	}
	
	public void initMap() {
		MyUtils.showProcessDialog(context, "正在搜索...");
		
		Handler handler = new Handler();
		// The Handler is bound to the calling thread's looper, and the search runs 500 ms later
		// while the progress dialog is up.
		handler.postDelayed(new WalkingSearchRunnable(this), 500);
	}
}
