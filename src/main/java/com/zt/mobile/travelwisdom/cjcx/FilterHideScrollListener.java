/*
 * Collapses the filter panel with the slide-up animation whenever the result list's scroll state
 * changes, including when scrolling stops.
 */
package com.zt.mobile.travelwisdom.cjcx;

import android.view.View;
import android.widget.AbsListView;

class FilterHideScrollListener implements AbsListView.OnScrollListener {
	
	final KyResultListActivity activity;
	
	FilterHideScrollListener(KyResultListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		//滚动时候触发，如果面板正在显示，则收回
		if(activity.filterPanel.getVisibility() == View.VISIBLE && !activity.isHiding){
			// The isHiding check above keeps clearAnimation from cutting short a hide that is
			// already running.
			activity.filterPanel.clearAnimation();
			activity.filterPanel.startAnimation(activity.slideUpAnimation);
		}
	}
}
