/*
 * Slides the filter panel up when run. It acts only while the panel is visible and no hide is
 * under way, so repeated runs do not restart the animation.
 */
package com.zt.mobile.travelwisdom.cjcx;

import android.view.View;

class FilterHideRunnable implements Runnable {
	
	final KyResultListActivity activity;
	
	FilterHideRunnable(KyResultListActivity activity) {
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
