/*
 * Returns the tapped step to the caller. A tap on any row but position 0 finishes the activity
 * with RESULT_OK, sending the position minus the header count as point.
 */
package com.zt.mobile.travelwisdom.cscx;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class RouteDetailItemClickListener implements AdapterView.OnItemClickListener {
	final RouteDetailActivity activity;

	RouteDetailItemClickListener(RouteDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		if (position != 0) { // 跳过title
			Intent intent = new Intent();
			intent.putExtra("point", position - activity.listView.getHeaderViewsCount()); // 兼容其他headerview
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
	}
}
