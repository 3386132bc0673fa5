/*
 * Tapping the last help image acts like pressing Back by calling the activity's onKeyDown with
 * KEYCODE_BACK and a null event. Taps on other images are ignored.
 */
package com.zt.mobile.travelwisdom.setting;

import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

class HelpItemClickListener implements AdapterView.OnItemClickListener {

	final HelpActivity activity;

	HelpItemClickListener(HelpActivity helpActivity) {
		activity = helpActivity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// With 5 images, only position 4 triggers it; the activity's onKeyDown must cope with a
		// null KeyEvent.
		if (position == activity.imageIds.length - 1) {
			activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		}
	}

}
