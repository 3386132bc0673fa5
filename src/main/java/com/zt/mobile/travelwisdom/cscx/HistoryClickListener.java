/*
 * Opens the search history screen. When the activity's current tab is the subway_2nd tab, the
 * intent also carries fromBus true; any other tab, or no tab, sends no flag.
 */
package com.zt.mobile.travelwisdom.cscx;

import android.content.Intent;
import android.view.View;

import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.common.LineHistoryActivity;

/**
 * 跳转到历史搜索记录界面
 *
 */
class HistoryClickListener implements View.OnClickListener{
	final CscxActivity activity;
	HistoryClickListener(CscxActivity activity){
		super();
		this.activity = activity;
	}
	
	public void onClick(View view){
		Intent intent = new Intent(activity.context, LineHistoryActivity.class);
		if(activity.currentTab != null && R.id.subway_2nd == activity.currentTab.getId()){
			intent.putExtra("fromBus", true);
		}
		activity.startActivity(intent);
	}
}
