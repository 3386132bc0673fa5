/*
 * Handles load outcomes for the coach result list on the main thread. Each message first dismisses
 * the progress dialog and hides the loading view. Then 200 shows the results, while 201 (error,
 * reload enabled) and 202 (no data) show an error text, swap in an empty adapter and show a toast.
 * Any other code does only the first two steps.
 */
package com.zt.mobile.travelwisdom.cjcx;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.util.MyUtils;

import java.util.ArrayList;

class KyResultHandler extends Handler {
	
	final KyResultListActivity activity;

	KyResultHandler(KyResultListActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg){
		MyUtils.dismissProcessDialog();
		activity.loadingView.setVisibility(View.GONE);
		
		switch(msg.what){
		case 200:	//加载完毕，显示结果
			activity.onPullStateChanged(false);
			activity.showResults();
			break;
		case 201:	//发生错误，可供重新加载
			activity.onPullStateChanged(true);
			activity.showError(activity.context.getResources().getString(R.string.kick_reload));
			// The empty adapter is also stored in activity.adapter, so later item lookups see an
			// empty list instead of old rows.
			activity.listView.setAdapter(activity.adapter = new KyResultAdapter(activity, new ArrayList()));	//把视图改为空
			MyUtils.showToast(R.string.load_data_exception);
			break;
		case 202:	//无数据，提示无数据
			activity.onPullStateChanged(false);
			activity.showError(activity.context.getResources().getString(R.string.no_data));
			activity.listView.setAdapter(activity.adapter = new KyResultAdapter(activity, new ArrayList()));	//把视图改为空
			MyUtils.showToast(R.string.loading_failed);
			break;
		}
	}
}
