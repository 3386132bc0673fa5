/*
 * UI-thread message handler for the push list. It hides the loading view on every message, then,
 * by message code, shows the list, adds or removes the load-more footer, or reports errors and
 * empty results. NO_DATA on a list that already has rows sends REMOVE_FOOTER back to the
 * activity's handler.
 */
package com.zt.mobile.travelwisdom.setting;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.util.BonConstants;
import com.zt.mobile.travelwisdom.util.MyUtils;

class PushListHandler extends Handler {

	final PushListActivity activity;

	PushListHandler(PushListActivity pushListActivity) {
		activity = pushListActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.loadingView.setVisibility(View.GONE);
		switch (msg.what) {
		case BonConstants.UPDATE:
			activity.showList();
			break;
		case BonConstants.ADD_FOOTER:
			activity.headerText.setText(R.string.loading_more);
			activity.headerProgress.setVisibility(View.VISIBLE);
			// The footer is added only when none is present and the view exists, so repeated
			// ADD_FOOTER messages do not stack footers.
			if(activity.listView.getFooterViewsCount() == 0 && activity.headerView != null){
				activity.listView.addFooterView(activity.headerView);
			}
			break;
		case BonConstants.REMOVE_FOOTER:
			if(activity.listView.getFooterViewsCount() > 0 && activity.headerView != null){
				try {
					// Any exception from the removal is only logged, so postLoadFinished still
					// runs.
					activity.listView.removeFooterView(activity.headerView);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			activity.postLoadFinished();
			break;
		case BonConstants.ERROR:
			activity.postLoadFinished();
			// If rows are already shown, a failure only produces a toast and the list stays
			// visible; if there are none, the full error view replaces it.
			if (activity.adapter != null && activity.adapter.items != null
					&& activity.adapter.items.size() != 0) {
				MyUtils.showToast(R.string.no_network);
			} else {
				activity.showError(activity.context.getResources().getString(R.string.on_read_failed));
			}
			break;
		case BonConstants.NO_DATA:
			if (activity.adapter != null && activity.adapter.items != null
					&& activity.adapter.items.size() != 0) {
				// An empty page after earlier pages means the end of the list, so the footer is
				// dropped through a follow-up message.
				activity.handler.sendEmptyMessage(BonConstants.REMOVE_FOOTER);
			} else {
				activity.showError(activity.context.getResources().getString(R.string.no_data));
			}
			break;

		}

	}

}
