/*
 * Updates BrandListActivity on the UI thread from status codes: 200 binds the loaded brands, 201
 * reports a failed search, 202 reports no result, and 203 shows the plain list view. Every message
 * first hides the activity's loading/error area, and codes 200 to 202 also dismiss the progress
 * dialog.
 */
package com.zt.mobile.travelwisdom.csfw;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.util.MyUtils;

class BrandListHandler extends Handler {
	final BrandListActivity activity;

	BrandListHandler(BrandListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.errorView.setVisibility(View.GONE);
		switch (msg.what) {
		case 200: // 搜索完成，显示品牌列表
			MyUtils.dismissProcessDialog();
			activity.bindBrandList();
			break;
		case 201: // 搜索失败
			MyUtils.dismissProcessDialog();
			// The error line is shown only when nothing has been displayed yet; when items are
			// already on screen, a failure only shows a toast.
			if (activity.sectionAdapter == null
					|| activity.sectionAdapter.items == null
					|| activity.sectionAdapter.items.size() == 0) {
				activity.showError(activity.context.getResources().getString(2131165230));
			} else {
				MyUtils.showToast(R.string.network_error);
			}
			break;
		case 202: // 无结果
			MyUtils.dismissProcessDialog();
			if (activity.sectionAdapter == null
					|| activity.sectionAdapter.items == null
					|| activity.sectionAdapter.items.size() == 0) {
				// With items already shown, an empty result changes nothing.
				activity.showError(activity.context.getResources().getString(R.string.no_result));
			}
			break;
		case 203:
			activity.showBrandListView();
			break;
		}
	}
}
