package com.zt.mobile.travelwisdom.cjcx;

import android.view.View;

class ScrollHintRunnable implements Runnable {
	
	final KyResultListActivity activity;
	
	ScrollHintRunnable(KyResultListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if(activity.filterPanel.getVisibility() == View.VISIBLE && !activity.isHiding){
			activity.filterPanel.clearAnimation();
			activity.filterPanel.startAnimation(activity.slideUpAnimation);
		}
	}
}
