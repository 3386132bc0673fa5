/*
 * Click handler that slides the layer's panel out and sends the HIDE_POP_JD message to the layer's
 * handler.
 */
package com.zt.mobile.travelwisdom.common;

import android.view.View;

import com.zt.mobile.travelwisdom.util.BonConstants;

class CloseClickListener implements View.OnClickListener {
	final TrafficMapLayer layer;

	CloseClickListener(TrafficMapLayer layer) {
		this.layer = layer;
	}

	@Override
	public void onClick(View view) {
		layer.hidePanel();
		
		layer.handler.sendEmptyMessage(BonConstants.HIDE_POP_JD);
	}
}
