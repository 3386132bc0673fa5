/*
 * Turns taps on the road rescue panel into handler messages and row highlights. Each of the three
 * option rows toggles. Its first tap sends that row's what value with arg1 1 and shows the
 * selected background, and the next tap on the same row sends arg1 2 and restores the normal
 * background. The other two rows are reset on every option tap, so at most one row looks selected.
 * The call row dials the cached rescue number or starts a fetch, and the detail link sends
 * ROUTE_DETAIL.
 */
package com.zt.mobile.travelwisdom.common;

import android.os.Message;
import android.view.View;

import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.util.BonConstants;
import com.zt.mobile.travelwisdom.util.Common;

/**
 * 道路救援面板点击监听类
 * 
 */
class RoadRescuePanelClickListener implements View.OnClickListener {
	final RoadRescuePanel panel;

	RoadRescuePanelClickListener(RoadRescuePanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Tapping an option other than the last tapped view forces idle back to true, so the new
		// row starts as a select, not an unselect. Example: tap the first row (idle becomes
		// false), then tap the second: the ids differ, idle resets, and the second sends arg1 1. A
		// call-row tap never resets idle itself, but it still becomes selectedView, so the next
		// option tap counts as a different row.
		if (panel.selectedView != null) {
			if (id != R.id.ll_road_rescue_panel_call_option
					&& panel.selectedView.getId() != id)
				panel.idle = true;
		}
		panel.selectedView = v;
		Message msg = new Message();
		switch (id) {
		case R.id.ll_road_rescue_panel_first_option:
			msg.what = 0;
			if (panel.idle) {
				panel.idle = false;
				msg.arg1 = 1;
				panel.handler.sendMessage(msg);
				panel.firstOption.setBackgroundResource(R.drawable.road_rescue_panel_clear_road_selected);
			} else {
				panel.idle = true;
				msg.arg1 = 2;
				panel.handler.sendMessage(msg);
				panel.firstOption
						.setBackgroundResource(R.drawable.road_rescue_panel_first_selector);
			}
			panel.secondOption
					.setBackgroundResource(R.drawable.road_rescue_panel_second_selector);
			panel.thirdOption
					.setBackgroundResource(R.drawable.road_rescue_panel_rescue_selector);
			break;
		case R.id.ll_road_rescue_panel_second_option:
			msg.what = 7;
			if (panel.idle) {
				panel.idle = false;
				msg.arg1 = 1;
				panel.handler.sendMessage(msg);
				panel.secondOption
						.setBackgroundResource(R.drawable.road_rescue_panel_road_control_selected);
			} else {
				panel.idle = true;
				msg.arg1 = 2;
				panel.handler.sendMessage(msg);
				panel.secondOption
						.setBackgroundResource(R.drawable.road_rescue_panel_second_selector);
			}
			panel.firstOption
					.setBackgroundResource(R.drawable.road_rescue_panel_first_selector);
			panel.thirdOption
					.setBackgroundResource(R.drawable.road_rescue_panel_rescue_selector);
			break;
		case R.id.ll_road_rescue_panel_third_option:
			msg.what = 8;
			if (panel.idle) {
				panel.idle = false;
				msg.arg1 = 1;
				panel.handler.sendMessage(msg);
				panel.thirdOption
						.setBackgroundResource(R.drawable.road_rescue_panel_rescue_road_selected);
			} else {
				panel.idle = true;
				msg.arg1 = 2;
				panel.handler.sendMessage(msg);
				panel.thirdOption
						.setBackgroundResource(R.drawable.road_rescue_panel_rescue_selector);
			}
			panel.firstOption
					.setBackgroundResource(R.drawable.road_rescue_panel_first_selector);
			panel.secondOption
					.setBackgroundResource(R.drawable.road_rescue_panel_second_selector);
			break;
		case R.id.ll_road_rescue_panel_call_option:
			if (!"".equals(panel.rescuePhone)) {
				Common.call(panel.activity, panel.rescuePhone);
			} else {
				panel.loadRescueCall();
			}
			break;
		case R.id.tv_detail:
			// The detail message carries no arg1, so it stays 0.
			msg.what = BonConstants.ROUTE_DETAIL;
			panel.handler.sendMessage(msg);
			break;
		}
	}
}
