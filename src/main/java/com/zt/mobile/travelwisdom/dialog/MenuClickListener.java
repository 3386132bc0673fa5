/*
 * Shows the dropdown of announcement post dates under the tapped view. The popup is built once,
 * from the dates AnnouncementDatesTask stored in dataMap for the current type, and is kept in the
 * activity; later taps show the same window again. Type 7 gets no dates menu, and a type with no
 * stored dates shows a toast instead.
 */
package com.zt.mobile.travelwisdom.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.util.MyUtils;
import com.zt.mobile.travelwisdom.util.PerfHelper;

import java.util.ArrayList;

class MenuClickListener implements View.OnClickListener {
	final CxzsViewActivity activity;

	MenuClickListener(CxzsViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.currentType == 7) {
			return;
		}

		if (activity.popupWindow == null) {
			// Covers both a type whose dates were never stored and a reply that stored an empty
			// list.
			if (activity.dataMap.get(activity.currentType) == null || ((ArrayList) activity.dataMap.get(activity.currentType)).size() == 0) {
				MyUtils.showToast(R.string.info_empty);
			} else {
				View popupView = LayoutInflater.from(activity.context).inflate(
						R.layout.popup_listview, null);

				activity.popupList = (ListView) popupView
						.findViewById(R.id.listview);
				activity.itemAdapter = new AnnouncementDatesAdapter(
						activity, (ArrayList) activity.dataMap.get(activity.currentType));
				activity.popupList.setAdapter(activity.itemAdapter);
				activity.popupList.setOnItemClickListener(new PopupItemClickListener(this));

				popupView.setOnClickListener(new PopupDismissListener(this));

				// Sized to the phone width and height stored in preferences, and it can be closed
				// by a tap outside or by the background listener set above.
				activity.popupWindow = new PopupWindow(popupView, PerfHelper.getIntData("p_phonew_setting"), PerfHelper.getIntData("p_phoneh_setting"));
				activity.popupWindow.setOutsideTouchable(true);
				activity.popupWindow.setFocusable(true);
				activity.popupWindow.showAsDropDown(view, 0, 15);
			}
		} else {
			// The kept window still has the adapter and dates list it was built with.
			activity.popupWindow.showAsDropDown(view, 0, 15);
		}
	}
}
