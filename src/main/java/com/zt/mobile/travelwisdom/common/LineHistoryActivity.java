/*
 * Lists the newest saved line-history rows (type=0 in fav_history) and trims the older ones.
 * onCreate reads the fromBus extra and binds the views. onResume reloads the records each time the
 * screen comes back, so rows added elsewhere show up. Three tab buttons set filterType and swap
 * their backgrounds in onClick.
 */
package com.zt.mobile.travelwisdom.common;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.TwActivity;
import com.zt.mobile.travelwisdom.entity.FavHistory;
import com.zt.mobile.travelwisdom.view.XListView;

import java.util.ArrayList;
import java.util.List;

public class LineHistoryActivity extends TwActivity implements View.OnClickListener{
	private View emptyView;
	private XListView historyList;
	private Button firstTab;
	private Button secondTab;
	private Button thirdTab;
	
	HistoryAdapter adapter;
	private List records = new ArrayList();
	private boolean fromBus = false;
	/**
	 * Set by onClick: first tab 1, second tab 0, third tab 2; it starts at 0.
	 */
	int filterType = 0;
	
	private void bindViews(){
		firstTab = (Button)findViewById(R.id.type_1_button);
		secondTab = (Button)findViewById(R.id.type_2_button);
		thirdTab = (Button)findViewById(R.id.type_3_button);
		// Runs only after the three buttons are looked up, because onClick sets their backgrounds;
		// calling it earlier would dereference null fields.
		if(fromBus) onClick(findViewById(R.id.type_1_button));
		emptyView = findViewById(R.id.empty_view);
		historyList = (XListView)findViewById(R.id.lv_data);
		historyList.setVisibility(View.VISIBLE);
		
		historyList.setTag("line_history");
		historyList.setPullLoadEnable(false);
		historyList.setPullRefreshEnable(false);
		historyList.setOnItemClickListener(new HistoryItemClickListener(this));
	}
	
	private void loadRecords(){
		// If select throws, records stays this empty list and the empty view is shown.
		records = new ArrayList();
		try {
			// Returns at most 20 rows, newest first. When that page is full, rows past the newest
			// 20 (offset 20, up to 100 more) are deleted so the history stays bounded.
			records = dbHelper.select("fav_history", FavHistory.class, "type=0", 0, 20, "_id desc");
			if(records.size()>=20) dbHelper.delete("delete from fav_history where _id in (select _id from fav_history where type=0 order by _id desc limit 20,100)");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		adapter = new HistoryAdapter(this, records);
		historyList.setAdapter(adapter);
		if(records == null || records.size() == 0){
			emptyView.setVisibility(View.VISIBLE);
		}else{
			emptyView.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(2130903056);
		fromBus = getIntent().getBooleanExtra("fromBus", false);
		bindViews();
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		loadRecords();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.type_1_button:
				filterType = 1; 
				firstTab.setBackgroundResource(2130837580);
				secondTab.setBackgroundResource(2130837587);
				thirdTab.setBackgroundResource(2130837588);
				break;
			case R.id.type_2_button:
				filterType = 0; 
				firstTab.setBackgroundResource(2130837586);
				secondTab.setBackgroundResource(2130837582);
				thirdTab.setBackgroundResource(2130837588);
				break;
			case R.id.type_3_button:
				filterType = 2;
				firstTab.setBackgroundResource(2130837586);
				secondTab.setBackgroundResource(2130837587);
				thirdTab.setBackgroundResource(2130837585);
				break;
		}
		
	}
	
}
