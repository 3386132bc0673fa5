package com.zt.mobile.travelwisdom.cscx_gjalarm;

import android.view.View;

class AlarmAlertStopListener implements View.OnClickListener {
	final AlarmAlertFullScreen screen;

	AlarmAlertStopListener(AlarmAlertFullScreen alarmalertfullscreen) {
		screen = alarmalertfullscreen;
	}

	@Override
	public void onClick(View view) {
		screen.stop();
	}
}
