/*
 * Lists station phone numbers built from the schedule list in the "data" extra. onCreate binds
 * views and calls loadPhones, which shows the loading view and hands that list to a
 * PhoneLoadThread. showPhones builds the adapter from whatever phones holds at that moment.
 * showError turns the loading view into a tappable retry message.
 */
package com.zt.mobile.travelwisdom.cjcx;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.TwActivity;
import com.zt.mobile.travelwisdom.view.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 站点电话列表
 */
public class PhoneListActivity extends TwActivity {
	private XListView listView;
	View loadingView;
	ProgressBar progressBar;
	TextView errorText;
	
	PhoneAdapter adapter;
	List phones;
	Handler handler = new PhoneListHandler(this);

	private void bindViews() {
		View headerLayout = findViewById(R.id.ll_header);
		// The layout's header section is hidden here; YnStationListActivity does the same with the
		// same layout.
		headerLayout.setVisibility(View.GONE);
		
		loadingView = findViewById(R.id.loading_layout);
        progressBar = (ProgressBar) loadingView.findViewById(R.id.progress_bar);
        errorText = (TextView) loadingView.findViewById(R.id.error_text);
        
		listView = (XListView) findViewById(R.id.lvData);
		listView.setTag("ky_station_tel");
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        listView.setOnItemClickListener(new PhoneItemClickListener(this));
	}
	
	final void loadPhones() {
		Intent intent = getIntent();
		// The cast matches what KyResultListActivity sends, an ArrayList of its unfiltered lines.
		ArrayList stops = (ArrayList) intent.getSerializableExtra("data");
		loadingView.setVisibility(View.VISIBLE);
		PhoneLoadThread thread = new PhoneLoadThread(this, stops);
		thread.start();
	}
	
	final void showError(String msg) {
    	errorText.setText(msg);
    	progressBar.setVisibility(View.GONE);
    	loadingView.setVisibility(View.VISIBLE);
    	// Tapping the error text retries through PhoneRetryClickListener.
    	errorText.setOnClickListener(new PhoneRetryClickListener(this));
	}
	
	final void showPhones() {
		listView.setVisibility(View.VISIBLE);
        adapter = new PhoneAdapter(this, phones);
        listView.setAdapter(adapter);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ky_phone_list);
		setupHomeButton();
		setTitleText("客运站电话");
		
		bindViews();
		loadPhones();
	}
}
