package com.zt.mobile.travelwisdom.common;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final TrafficMapLayer layer;

	CloseClickListener(TrafficMapLayer paramTrafficMapLayer) {
		this.layer = paramTrafficMapLayer;
	}

	@Override
	public void onClick(View paramView) {
		layer.hidePanel();
		
		layer.handler.sendEmptyMessage(10001);
	}
}
