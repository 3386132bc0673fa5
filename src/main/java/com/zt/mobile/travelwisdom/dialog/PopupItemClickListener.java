/*
 * Handles a pick in the dates popup. The date read from the row's tag becomes the cached post date
 * for the current type and is applied. The page is then blanked and the content reloaded under a
 * progress dialog.
 */
package com.zt.mobile.travelwisdom.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.zt.mobile.travelwisdom.util.MyUtils;

class PopupItemClickListener implements AdapterView.OnItemClickListener {
	final MenuClickListener parentClick;

	PopupItemClickListener(MenuClickListener parentClick){
		this.parentClick = parentClick;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		parentClick.activity.popupWindow.dismiss();
		String time = view.getTag().toString();
		parentClick.activity.responseCache.put(parentClick.activity.currentType, time);
		parentClick.activity.applyResultPayload(time);

		MyUtils.showProcessDialog(parentClick.activity.context, "");
		parentClick.activity.webView.loadDataWithBaseURL(null, "","text/html",
				"utf-8", null);
		parentClick.activity.loadData();																			
	}

}
