/*
 * Home screen that, on create, checks the network, starts the update check, fetches p_ky_days,
 * starts the shake service when its switch is on, sets up the map and location, offers an
 * offline-map download and loads notices. Notice results reach MainHandler through handler, and
 * MainHandler reads proclamations and total to show a ProclamationDialog on the main thread. The
 * dialog and map listeners in this package hold the activity and use its package-private fields,
 * offlineDialog above all. The back key either warns about an update download in progress or needs
 * two presses within two seconds to exit.
 */
package com.zt.mobile.travelwisdom;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MKOfflineMap;
import com.zt.mobile.travelwisdom.cjcx.CjcxActivity;
import com.zt.mobile.travelwisdom.common.BaiduMapActivity;
import com.zt.mobile.travelwisdom.cscx.CscxActivity;
import com.zt.mobile.travelwisdom.csfw.PoiNearSearchList;
import com.zt.mobile.travelwisdom.dialog.CxzsActivity;
import com.zt.mobile.travelwisdom.entity.Proclamation;
import com.zt.mobile.travelwisdom.service.ShakeService;
import com.zt.mobile.travelwisdom.service.UpdateDownloadService;
import com.zt.mobile.travelwisdom.util.Common;
import com.zt.mobile.travelwisdom.util.MyUtils;
import com.zt.mobile.travelwisdom.util.PerfHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页
 *
 */
public class MainActivity extends BaiduMapActivity {
	/**
	 * Time of the last back press that showed the exit toast. Starting at 0 means the first press
	 * always shows the toast.
	 */
	private long lastBackPressTime = 0;
	private ImageView splashImage;
	private MKOfflineMap offlineMap = null;
	ProclamationDialog proclamationDialog = null;
	List<Proclamation> proclamations = new ArrayList<Proclamation>();
	/**
	 * Server-side notice count set by parseProclamations; MainHandler compares it with
	 * proclamations.size() to tell the dialog whether more exist, e.g. total 25 with 10 loaded
	 * passes true.
	 */
	int total = 0;
	/**
	 * Only one offline-map prompt is kept. Both initOfflineMap and OfflineMapListener dismiss the
	 * current prompt before showing a new one.
	 */
	AlertDialog offlineDialog = null;

	/**
	 * 解析公告
	 * @param data	json字符串
	 */
	ArrayList parseProclamations(String data) throws JSONException {
		// Expects an object with a "data" array and an integer "total"; a missing key throws
		// JSONException to the caller. As a side effect it writes the total field, and it returns
		// a new list rather than filling the proclamations field.
		JSONObject jsonObject = new JSONObject(data);
		JSONArray array = jsonObject.getJSONArray("data");
		total = jsonObject.getInt("total");
		ArrayList proclamations = new ArrayList();
		for (int i = 0; i < array.length(); i++) {
			jsonObject = array.getJSONObject(i);
			Proclamation proclamation = new Proclamation();
			// Each item must have id, title, content and issuetime, or getString throws; issuetime
			// is stored as the notice's date.
			proclamation.id = jsonObject.getString("id");
			proclamation.title = jsonObject.getString("title");
			proclamation.content = jsonObject.getString("content");
			proclamation.date = jsonObject.getString("issuetime");
			proclamations.add(proclamation);
		}
		return proclamations;
	}

	@Override
	public void onLocationReceived(BDLocation location) {
		// locateOnStart is set in onCreate, so location fixes redraw the map view before the base
		// class handles them.
		if (locateOnStart) {
			mapView.invalidate();
			mapView.refresh();
		}
		super.onLocationReceived(location);
	}

	@Override
	public boolean handleBackKey() {
		// A download counts as in progress while cancelled is false. The dialog offers quitting
		// via ExitClickListener or closing itself via DismissClickListener.
		if (UpdateDownloadService.cancelled == false) {
			new AlertDialog.Builder(context)
					.setTitle("提示")
					.setMessage("当前正在下载升级包，退出程序将会终止下载，确定退出？")
					.setPositiveButton("退出", new ExitClickListener(this))
					.setNegativeButton("取消", new DismissClickListener(this))
					.show();
		} else {
			// Example: a press 1500 ms after the toast ends the app, while a press 2500 ms after
			// shows the toast again and resets the time.
			if (System.currentTimeMillis() - lastBackPressTime > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序",
						Toast.LENGTH_SHORT).show();
				lastBackPressTime = System.currentTimeMillis();
			} else {
				finish();
				// finish() runs first so the overridden finish can stop ShakeService before the
				// process is killed.
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(0);
			}
		}
		// Every branch returns true, marking the key as handled.
		return true;
	}

	public void initOfflineMap() {
		offlineMap = new MKOfflineMap();
		offlineMap.init(mapController, new OfflineMapListener(this));
		// The map is still initialised with its listener when the stored value is "0", written by
		// ClearOfflineTsClickListener; only the prompt is skipped.
		if (PerfHelper.getStringData("offline_ts").equals("0")) {
			return;
		}
		// A null update list from the offline map causes a download prompt, where "下载" opens
		// OfflineActivity and "不再提醒" turns the prompt off for good.
		if (offlineMap.getAllUpdateInfo() == null) {
			if (offlineDialog != null)
				offlineDialog.dismiss();
			offlineDialog = new AlertDialog.Builder(this).setTitle("提示")
					.setMessage("是否下载离线地图,可以节省地图访问流量！")
					.setNegativeButton("下载", new OfflineClickListener(this))
					.setPositiveButton("不再提醒", new ClearOfflineTsClickListener(this))
					.show();
		}
	}

	@Override
	public void finish() {
		// Mirrors onCreate, which starts ShakeService only under the same switch.
		if (PerfHelper.getBooleanData("p_shake_switcher")) {
			Intent sintent = new Intent(this, ShakeService.class);
			stopService(sintent);
		}
		super.finish();
	}
	
	
	/**
	 * 点击事件处理
	 */
	@Override
	public void onClickView(View view) {
		// View IDs are compared as literal ints. Four of them open their screens through
		// Common.callIntent, the one equal to splashImage's ID shows a loading dialog and reloads
		// notices, and any other goes to the base class.
		switch (view.getId()) {
		case 2131362120:
			Common.callIntent(context, null, CxzsActivity.class);
			break;
		case 2131362119:
			Common.callIntent(context, null, PoiNearSearchList.class);
			break;
		case 2131362117:
			Common.callIntent(context, null, CscxActivity.class);
			break;
		case 2131362118:
			Common.callIntent(context, null, CjcxActivity.class);
			break;
		case 2131362115:
			MyUtils.showProcessDialog(context, "正在加载...");
			// MainHandler closes the loading dialog when any result message arrives.
			loadProclamations(false);
			break;
		default:
			super.onClickView(view);
			break;
		}
	}

	/**
	 * 获取公告列表
	 */
	private void loadProclamations(final boolean isBack) {
		new ProclamationLoader(this, isBack).start();
	}
	
	/**
	 * Built during field initialisation, which runs on the main thread, so background loaders can
	 * post UPDATE, NO_DATA or ERROR messages here and MainHandler handles them on the UI thread.
	 */
	Handler handler = new MainHandler(this);

	/**
	 * 获取 p_ky_days 参数
	 */
	private void fetchKyDays() {
		new KyDaysThread(this).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must be set before super.onCreate, because TwActivity.onCreate inflates the title bar
		// from layoutId.
		layoutId = 2130903106;
		super.onCreate(savedInstanceState);

		setLeftButtonVisible(false);
		// Goes through TwActivity.setContentView, which inflates into the content area instead of
		// replacing the window.
		setContentView(2130903060);
		setTitleText("");
		setRightButton("", new SettingsClickListener(this));
		// A result of -1 from getAPNType is treated as no connection; the dialog is shown but
		// startup continues.
		if (Common.getAPNType(this) == -1) {
			Common.showConnectionNADialog(this);
		}

		// 应用更新检查
		AppUpdater ac = new AppUpdater(this.context, true);
		ac.startCheck();
		
		fetchKyDays();

		// 开启震动提醒服务
		if (PerfHelper.getBooleanData("p_shake_switcher")) {
			Intent sintent = new Intent(this, ShakeService.class);
			startService(sintent);
		}

		splashImage = ((ImageView) findViewById(2131362115));
		splashImage.setVisibility(View.VISIBLE);
		
		findViewById(2131361929).setVisibility(View.GONE);
		// Set before the map and location start so the first fixes redraw the map in
		// onLocationReceived.
		locateOnStart = true;

		initMapView();
		registerMapListeners();
		startLocation();

		// Runs after initMapView, keeping the map set up before the offline map is initialised
		// with mapController.
		initOfflineMap();// 初始化离线地图

		loadProclamations(true);
	}
}
