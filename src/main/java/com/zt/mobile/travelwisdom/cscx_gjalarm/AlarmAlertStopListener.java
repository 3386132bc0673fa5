/*
 * Button listener on the full-screen alert that hands the click straight to the screen's stop().
 */
package com.zt.mobile.travelwisdom.cscx_gjalarm;

import android.view.View;

class AlarmAlertStopListener implements View.OnClickListener {
	final AlarmAlertFullScreen screen;

	AlarmAlertStopListener(AlarmAlertFullScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(View view) {
		screen.stop();
	}
}
