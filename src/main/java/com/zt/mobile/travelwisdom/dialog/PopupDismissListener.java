/*
 * Closes the activity's dates popup when its background is tapped; it reaches the activity through
 * the MenuClickListener that created it.
 */
package com.zt.mobile.travelwisdom.dialog;

import android.view.View;

class PopupDismissListener implements View.OnClickListener{
	final MenuClickListener parent;

	PopupDismissListener(MenuClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View view) {
		parent.activity.popupWindow.dismiss();
	}

}
