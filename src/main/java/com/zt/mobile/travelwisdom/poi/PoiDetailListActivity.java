/*
 * Turns a place name and coordinate into a single POI detail page, and falls back to a paged list
 * when it cannot choose one. onCreate reads the name, the E6 coordinates and a bus-stop flag,
 * takes busStopName from the text before "(", and posts a DetailLoadRunnable after one second.
 * searchNearby queries within 50 m of center. On the first page, onGetPoiResult picks the nearest
 * result whose name equals poiName, then the nearest equal to busStopName, and opens it in
 * PoiDetailActivity; otherwise it lists the results with page arrows. currentPage is kept 1-based
 * and is converted back to a zero-based index when requesting pages.
 */
package com.zt.mobile.travelwisdom.poi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.search.MKPoiInfo;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.common.BaiduMapActivity;
import com.zt.mobile.travelwisdom.entity.MyPoiInfo;
import com.zt.mobile.travelwisdom.util.LogUtil;
import com.zt.mobile.travelwisdom.util.MyUtils;

import java.util.ArrayList;

public class PoiDetailListActivity extends BaiduMapActivity {
	private String poiName = "";		// POI主名称
	private String busStopName = "";	// 公交站点名称
	private boolean isBusStop = false;	// 是否公交站点
	private GeoPoint center = null;		// POI搜索中心点

	PoiListAdapter adapter;
	int currentPage = 1;
	// 翻页功能
	private ListView listView;
	private View pageBar;
	private TextView pageText;
	private ImageView prevArrow;
	private ImageView nextArrow;

	/**
	 * Wraps the chosen result in MyPoiInfo with no "type" extra, so the detail screen treats it as
	 * a POI result; finish() closes this screen, so going back skips it.
	 */
	void openPoiDetail(MKPoiInfo poi) {
		Intent intent = new Intent(context, PoiDetailActivity.class);
		MyPoiInfo info = new MyPoiInfo(poi);
		intent.putExtra("data", info);
		startActivity(intent);
		finish();
	}
	
	private void initViews() {
		findViewById(R.id.listLayout).setVisibility(View.INVISIBLE);	// 先隐藏结果列表
		listView = (ListView)findViewById(R.id.areaList);
		pageBar = findViewById(R.id.pageBar);
		pageText = (TextView)findViewById(R.id.pageText);
		prevArrow = (ImageView)findViewById(R.id.pageArrowLeft);
		nextArrow = (ImageView)findViewById(R.id.pageArrowRight);
		listView.setOnItemClickListener(new PoiDetailItemClickListener(this));
	}
	
	final void searchNearby() {		// 在中心点附近搜索POI信息
		String keys = poiName;
		// For bus stops both names are searched, joined as "name|stopName".
		if(busStopName.length() > 0) {	// 公交是站点
			keys += "|" + busStopName;
		}
		search.poiSearchNearBy(keys, center, 50);	// 50米范围内
	}
	
	@Override
	public void onGetPoiResult(MKPoiResult res, int type, int error) {
		super.onGetPoiResult(res, type, error);
		MyUtils.dismissProcessDialog();
		if (error == 0 && res != null) {
			LogUtil.d("POI点位置： " + center.getLatitudeE6() + "/" + center.getLongitudeE6() + "; poi信息：" + poiName);
			// With more than one result a choice or list is needed; a single result is opened
			// directly in the else branch.
			if(res.getCurrentNumPois() > 1) {
				currentPage = res.getPageIndex() + 1;
				
				ArrayList<MKPoiInfo> data = res.getAllPoi();
				MKPoiInfo current = null;
				// Automatic selection runs only on the first page; later pages go straight to the
				// list.
				if(currentPage == 1) {
					for(int i=0; i<data.size(); i++) {
						MKPoiInfo temp = data.get(i);
						// In bus-stop mode, results other than bus (1) and subway (3) stations are
						// ignored in both passes.
						if(isBusStop && temp.ePoiType != 1 && temp.ePoiType != 3) {
							continue;
						}
						LogUtil.d("搜索结果" + i + "： " + temp.pt.getLatitudeE6() + "/" + temp.pt.getLongitudeE6() + ", dis="
								+ DistanceUtil.getDistance(center, temp.pt) + "; poi信息：" + temp.name + "(" + temp.address + ")");
						if(!poiName.equals(temp.name)) {	// 不完全一致
							continue;
						}
						// Among exact name matches the one nearest to center wins, for example 30
						// m over 45 m; ties keep the earlier result.
						if(current == null) {
							current = temp;
						} else {
							double distance1 = DistanceUtil.getDistance(center, current.pt);
							double distance2 = DistanceUtil.getDistance(center, temp.pt);
							if(distance2 < distance1) {
								current = temp;
							}
						}
					}
					if(current != null) {
						openPoiDetail(current);
						return;
					}
					
					// Second pass, reached only when no exact poiName match exists, so current is
					// null here; it picks the nearest result named exactly busStopName.
					for(int i=0; i<data.size(); i++) {
						MKPoiInfo temp = data.get(i);
						if(isBusStop && temp.ePoiType != 1 && temp.ePoiType != 3) {
							continue;
						}
						if(busStopName.equals(temp.name)) {
							if(current == null) {
								current = temp;
								continue;
							} else {
								double distance1 = DistanceUtil.getDistance(center, current.pt);
								double distance2 = DistanceUtil.getDistance(center, temp.pt);
								if(distance2 < distance1) {
									current = temp;
								}
							}
						} else if(busStopName.equals(temp.name)) {
							openPoiDetail(temp);
							return;
						}
					}
					if(current != null) {
						openPoiDetail(current);
						return;
					}
				}
				// 生成列表数据，准备显示列表
				adapter = new PoiListAdapter(this, data);
				listView.setAdapter(adapter);
				findViewById(R.id.listLayout).setVisibility(View.VISIBLE);

				// The first page hides the page bar when it has fewer than 10 results, treating 10
				// as a full page; later pages keep the bar and disable "next" once a short page
				// arrives.
				if(currentPage == 1) {
					if(data.size() < 10) {
						pageBar.setVisibility(View.GONE);
						pageText.setText("第1页");
					} else {
						pageBar.setVisibility(View.VISIBLE);
						prevArrow.setEnabled(false);
						pageText.setText("第1页");
						nextArrow.setEnabled(true);
					}
				} else {
					if(data.size() >= 10) {
						prevArrow.setEnabled(true);
						nextArrow.setEnabled(true);
						pageText.setText("第" + currentPage + "页");
					} else {
						prevArrow.setEnabled(true);
						pageText.setText("第" + currentPage + "页");
						nextArrow.setEnabled(false);
					}
				}
			} else {
				MKPoiInfo info = res.getPoi(0);
				openPoiDetail(info);
			}
		} else {
			// An error or null result ends this screen after the toast.
			MyUtils.showToast(R.string.poi_not_found);
			finish();
		}
	}
	
	@Override
	public void onClickView(View v) {
		int id = v.getId();
		if (id == R.id.pageArrowRight) {
			// The Baidu page index is zero-based while currentPage is one-based, so on page 2
			// currentPage (2) requests index 2, which is page 3.
			search.goToPoiPage(currentPage);
		} else if (id == R.id.pageArrowLeft) {
			// On page 2 this requests index 0, which is page 1; the left arrow is disabled on the
			// first page.
			search.goToPoiPage(currentPage - 2);// 页码从0开始，请求上一页
		} else {
			super.onClickView(v);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.poi_detail_list);
		autoLocate = false;
		
		initViews();
		
		Intent intent = getIntent();
		poiName = intent.getStringExtra("name");
		
		int latE6 = intent.getIntExtra("lat", 0);
		int lngE6 = intent.getIntExtra("lng", 0);
		isBusStop = intent.getBooleanExtra("isBusStop", false);
		// A bus-stop name like "X(Y)" gives busStopName "X"; without "(" it is left empty.
		if(isBusStop) {
			if(poiName.indexOf("(") > -1) {
				busStopName = poiName.substring(0, poiName.indexOf("("));
			} else {
				busStopName = "";
			}
		}
		center = new GeoPoint(latE6, lngE6);
		
		setTitleText(poiName);	// 先设置为POI名
		// The dialog stays up until onGetPoiResult dismisses it; the DetailLoadRunnable is posted
		// one second (1000 ms) after this.
		MyUtils.showProcessDialog(context, "正在搜索您需要的信息...");
		// 延时1秒
		new Handler().postDelayed(new DetailLoadRunnable(this), 1000L);
	}
}
