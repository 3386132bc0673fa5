/*
 * Flips ChartActivity between its two directions. styleIndex 0 becomes 1 and draws backwardItems;
 * any other value becomes 0 and draws forwardItems. The title's direction label is updated from
 * showNames before each redraw.
 */
package com.zt.mobile.travelwisdom.common;

import android.view.View;

class ToggleDirectionClickListener implements View.OnClickListener {
	final ChartActivity activity;

	ToggleDirectionClickListener(ChartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.styleIndex == 0) {
			activity.styleIndex = 1;
			activity.titleText.setText(activity.title + "\n方向："
					+ activity.showNames[activity.styleIndex]);
			activity.drawChart(activity.backwardItems);
		} else {
			activity.styleIndex = 0;
			activity.titleText.setText(activity.title + "\n方向："
					+ activity.showNames[activity.styleIndex]);
			activity.drawChart(activity.forwardItems);
		}
	}
}
