/*
 * Dialog button handler that closes the dialog and then finishes the detail activity it was built
 * for.
 */
package com.zt.mobile.travelwisdom.poi;

import android.content.DialogInterface;

class DialogFinishListener implements
		DialogInterface.OnClickListener {
	
	final PoiDetailActivity activity;
	
	
	DialogFinishListener(PoiDetailActivity activity){
		this.activity = activity;
	}
	
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}
	
}
