/*
 * Lists saved bus alarms. Each resume hides the loading view and starts AlarmLoadThread.
 * setupAdapter builds the list from the alarms field, so alarms must be filled first. With no
 * alarms saved, it opens the add screen; when opened from the alert notification, it stops
 * vibration and the bell and resets alarm rows in state 2 to 0.
 */
package com.zt.mobile.travelwisdom.cscx_gjalarm;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;

import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.TwActivity;
import com.zt.mobile.travelwisdom.view.XListView;

import java.util.List;

public class AlarmsListActivity extends TwActivity {
	List alarms;
	private XListView listView;
	AlarmsAdapter adapter;
	View loadingView;
	Handler handler;

	/**
	 * The handler is created in the constructor, so it binds to the main thread that builds the
	 * activity.
	 */
	public AlarmsListActivity() {
		this.handler = new AlarmsHandler(this);
	}

	private void bindViews() {
		findViewById(R.id.net_error).setVisibility(View.GONE);
		this.loadingView = findViewById(R.id.tw_loading);
		this.listView = ((XListView) findViewById(R.id.alarm_list_listview));
		this.listView.setTag("alarm");
		this.listView.setPullLoadEnable(false);
		this.listView.setPullRefreshEnable(false);
		this.listView.setVisibility(View.VISIBLE);
		this.listView.setOnItemClickListener(new AlarmItemClickListener(this));
	}

	private void loadAlarms() {
		this.loadingView.setVisibility(View.GONE);
		new AlarmLoadThread(this).start();
	}

	final void setupAdapter() {
		this.adapter = new AlarmsAdapter(this, this.alarms);
		this.listView.setAdapter(this.adapter);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alarm_list);
		setRightButtonBackground(getResources().getDrawable(
				R.drawable.alarm_add_bg));
		setRightButton("", new AddAlarmClickListener(this));
		bindViews();
		if (this.dbHelper.counts("alarm", null) == 0L) {
			startActivity(new Intent(this.context, AddAlarmActivity.class));//启动AddAlarmActivity
		} else if (getIntent().getBooleanExtra("fromNotify", false)) {
			Vibrator vibrator = (Vibrator) getApplication().getSystemService(Context.VIBRATOR_SERVICE);//震动
			vibrator.cancel();
			stopService(new Intent(this, BellService.class));//停止BellService类
			ContentValues cv = new ContentValues();
			cv.put("isrunning", Integer.valueOf(0));
			this.dbHelper.update("alarm", "isrunning=2", null, cv);
		}
	}

	/**
	 * Reloading on every resume shows alarms added or changed on the add screen.
	 */
	protected void onResume() {
		super.onResume();
		loadAlarms();
	}
}
