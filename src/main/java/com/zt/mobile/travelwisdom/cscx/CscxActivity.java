/*
 * Hosts three tabs on a Baidu map activity: route planning, bus and subway lines, and bus events,
 * each backed by its own panel. changePart is the only tab switch. It resets every tab image and
 * hides every panel, then highlights the chosen tab and shows its panel. The right-hand history
 * button appears on the route tab, or when the line panel reports through onPanelToggled.
 * currentTab is shared state that decides which panel receives reverse-geocode results and
 * activity results.
 */
package com.zt.mobile.travelwisdom.cscx;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.baidu.mapapi.search.MKAddrInfo;
import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.common.BaiduMapActivity;
import com.zt.mobile.travelwisdom.cscx_czc.CzcActivity;
import com.zt.mobile.travelwisdom.cscx_gjalarm.AlarmsListActivity;
import com.zt.mobile.travelwisdom.csfw.ZbfwActivity;
import com.zt.mobile.travelwisdom.util.PerfHelper;

/**
 * 
 * 出行查询：线路规划、公交地铁、公交事件
 *
 */
public class CscxActivity extends BaiduMapActivity implements PanelToggleListener {

	private ImageView routeTab;
	private ImageView subwayTab;
	private ImageView eventTab;

	private RoutePanel routePanel;
	private LinePanel subwayPanel;
	private TrafficNoticePanel eventPanel;
	
	/**
	 * Null until the first changePart in onCreate; onGetAddrResult and onActivityResult
	 * dereference it, so they rely on onCreate having chosen a tab.
	 */
	View currentTab = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cscx); 
		
		autoLocate = false;
		super.startLocation();
		
		this.setRightButton("历史线路", new HistoryClickListener(this));
		
		// All three panels must exist before changePart runs, because resetTabs calls hide on each
		// of them.
		routePanel = new RoutePanel(this, getIntent());
		subwayPanel = new LinePanel(this);
		eventPanel = new TrafficNoticePanel(this);
		
		// Only the line panel gets this callback, so only its toggles change the history button
		// through onPanelToggled.
		subwayPanel.setCallback(this);
		
		routeTab = (ImageView) findViewById(R.id.route_1st);
		subwayTab = (ImageView) findViewById(R.id.subway_2nd);
		eventTab = (ImageView) findViewById(R.id.event_3rd);
		
		// An intent carrying the "gjItem" extra opens on the line tab; any other intent opens on
		// route planning.
		if (getIntent().hasExtra("gjItem")) {
			changePart(findViewById(R.id.subway_2nd));
		} else {
			changePart(findViewById(R.id.route_1st));
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Switches to the route tab first; if that tab is already current, changePart does
		// nothing. The new intent then goes to the existing route panel, or a panel is built from
		// it.
		changePart(findViewById(R.id.route_1st));
		if (routePanel != null) {
			routePanel.loadIntent(intent);
		} else {
			routePanel = new RoutePanel(this, intent);
		}
	}

	@Override
	public void onGetAddrResult(MKAddrInfo res, int error) {
		// Reverse-geocode results are used only while the route tab is active and are dropped
		// otherwise.
		if (currentTab.getId() == R.id.route_1st && routePanel != null) {
			routePanel.onReverseGeocode(res, error);
		}
	}
	
	private void resetTabs() {
		routeTab.setImageResource(R.drawable.cscx_route_normal);
		routeTab.setBackgroundResource(R.drawable.tab_off_left);
		subwayTab.setImageResource(R.drawable.cscx_bus_normal);
		subwayTab.setBackgroundResource(R.drawable.tab_off);
		eventTab.setImageResource(R.drawable.cscx_event_normal);
		eventTab.setBackgroundResource(R.drawable.tab_off_right);
		
		routePanel.hide();
		subwayPanel.hide();
		eventPanel.hide();
	}

	public void changePart(View view) {
		// Comparing ids makes a repeated click on the current tab a no-op, so its panel is not
		// hidden and shown again.
		if (currentTab == null || currentTab.getId() != view.getId()) {
			currentTab = view;
			// Resetting first leaves exactly one tab highlighted and one panel visible after the
			// switch.
			resetTabs();
			switch (view.getId()) {
			case R.id.route_1st:
				setTitleText("线路规划");
				
				routeTab.setImageResource(R.drawable.cscx_route_down);
				routeTab.setBackgroundResource(R.drawable.tab_on_left);
				setRightButtonVisible(true);
				
				routePanel.show();
				break;
			case R.id.subway_2nd:
				setTitleText("公交地铁");
				subwayTab.setImageResource(R.drawable.cscx_bus_down);
				subwayTab.setBackgroundResource(R.drawable.tab_on);
				setRightButtonVisible(false);
				
				subwayPanel.show();
				break;
			case R.id.event_3rd:
				setTitleText("公交事件");
				eventTab.setImageResource(R.drawable.cscx_event_down);
				eventTab.setBackgroundResource(R.drawable.tab_on_right);
				setRightButtonVisible(false);
				
				eventPanel.show();
				break;
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only positive request and result codes with data pass this check, so Android's RESULT_OK
		// (-1) and RESULT_CANCELED (0) are not forwarded. The event tab never receives results.
		if (requestCode > 0 && resultCode > 0 && data != null) {
			if (currentTab.getId() == R.id.route_1st && routePanel != null) {
				routePanel.onActivityResult(requestCode, resultCode, data);
			} else if (currentTab.getId() == R.id.subway_2nd && subwayPanel != null) {
				subwayPanel.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	@Override
	public void onClickView(View v) {
		switch (v.getId()) {
		case R.id.go_alarm:
			Intent alarmIntent = new Intent(context, AlarmsListActivity.class);
			startActivity(alarmIntent);
			break;
		case R.id.cscx_czc:
			Intent czcIntent = new Intent(context, CzcActivity.class);
			// The stored location is passed as int coordinates under centerLat and centerLon; the
			// stop search below sends the same values plus the stored city.
			czcIntent.putExtra("centerLat", PerfHelper.getIntData("loc_lat"));
			czcIntent.putExtra("centerLon", PerfHelper.getIntData("loc_lng"));
			startActivity(czcIntent);
			break;
		case R.id.go_bus_stops:
			Intent stopsIntent = new Intent();
			stopsIntent.setClass(context, ZbfwActivity.class);
			stopsIntent.putExtra("keyword", "公交站");
			stopsIntent.putExtra("centerLat", PerfHelper.getIntData("loc_lat"));
			stopsIntent.putExtra("centerLon", PerfHelper.getIntData("loc_lng"));
			stopsIntent.putExtra("city", PerfHelper.getStringData("loc_city"));
			stopsIntent.putExtra("isMyLocation", true);
			stopsIntent.putExtra("distance", 1000);
			stopsIntent.putExtra("typeId", 1);
			startActivity(stopsIntent);
			// the superclass handles this click as well
		default:
			super.onClickView(v);
			break;
		}
	}

	@Override
	public void onPanelToggled(boolean visible) {
		// The line panel drives the history button directly, while changePart sets its visibility
		// on each tab switch.
		setRightButtonVisible(visible);
	}
}
