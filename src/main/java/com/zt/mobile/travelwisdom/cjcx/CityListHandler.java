/*
 * Applies the outcome of a city load to a CityListActivity by message code, always hiding its
 * status panel first. Codes 200, 201 and 202 also close the progress dialog and then build the
 * adapter, report a load failure, or report an empty result. Code 203 shows search results.
 */
package com.zt.mobile.travelwisdom.cjcx;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.util.MyUtils;

class CityListHandler extends Handler {
	final CityListActivity activity;
	
	CityListHandler(CityListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.statusPanel.setVisibility(View.GONE);
		
		switch (msg.what) {
		case 200:
			MyUtils.dismissProcessDialog(); // 关闭进度对话框
			activity.setupAdapter();
			break;
			
		case 201:
			MyUtils.dismissProcessDialog();
			
			// 已有数据时只提示, 否则显示错误
			if (activity.cityAdapter != null && 
					activity.cityAdapter.cities != null && 
					activity.cityAdapter.cities.size() != 0) {
				MyUtils.showToast(R.string.result_load_error);
			} else {
				activity.showError(activity.context.getResources().getString(R.string.city_load_error));
			}
			break;
			
		case 202:
			MyUtils.dismissProcessDialog();
			
			// An empty reply leaves existing cities on screen instead of covering them with the
			// error.
			if (activity.cityAdapter != null && 
					activity.cityAdapter.cities != null && 
					activity.cityAdapter.cities.size() != 0) {
				break;
			}
			
			activity.showError(activity.context.getResources().getString(R.string.city_result_empty));
			break;
			
		case 203:
			activity.showSearchResults();
			break;
		}
	}
}
