/*
 * Reacts, on the handler's thread, to the outcome of a chart data load for ChartActivity. An
 * UPDATE draws the forward series if it has entries, otherwise the backward series, and sets
 * styleIndex to match; ToggleDirectionClickListener later flips that index. NO_DATA, ERROR and an
 * UPDATE with both lists empty hide the chart panel and put a status line under the title.
 */
package com.zt.mobile.travelwisdom.common;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.util.BonConstants;
import com.zt.mobile.travelwisdom.util.MyUtils;

class ChartHandler extends Handler {
	final ChartActivity activity;

	ChartHandler(ChartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == BonConstants.UPDATE) {
			if (activity.forwardItems.size() > 0) {
				activity.styleIndex = 0;
				activity.titleText.setText(activity.title + "\n方向："
						+ activity.showNames[activity.styleIndex]);
				activity.drawChart(activity.forwardItems);
				activity.showToggleDirectionButton();
			} else if (activity.backwardItems.size() > 0) {
				// Index 1 is used here, so showNames needs at least two entries.
				activity.styleIndex = 1;
				activity.titleText.setText(activity.title + "\n方向："
						+ activity.showNames[activity.styleIndex]);
				activity.drawChart(activity.backwardItems);
				activity.showToggleDirectionButton();
			} else {
				activity.chartPanel.setVisibility(View.GONE);
				MyUtils.showToast(R.string.no_sufficient_data_error);
				activity.titleText.setText(activity.title + "\n\n暂无数据");
			}
		} else if (msg.what == BonConstants.NO_DATA) {
			activity.chartPanel.setVisibility(View.GONE);
			MyUtils.showToast(R.string.no_sufficient_data_error);
			activity.titleText.setText(activity.title + "\n\n暂无数据");
		} else if (msg.what == BonConstants.ERROR) {
			activity.chartPanel.setVisibility(View.GONE);
			activity.titleText
					.setText(activity.title + "\n\n数据获取失败");
		}
	}
}
