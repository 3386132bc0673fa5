/*
 * Dispatches taps on the buttons of a PoiDetailCard by view id. The route and near buttons start
 * activities with the card's POI name and coordinates. The detail and close buttons instead send
 * messages through the card's handler, so the screen that owns that handler decides what follows.
 */
package com.zt.mobile.travelwisdom.common;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.cscx.CscxActivity;
import com.zt.mobile.travelwisdom.csfw.PoiNearSearchList;
import com.zt.mobile.travelwisdom.util.BonConstants;

/**
 * POI动作点击监听类
 */
class PoiActionClickListener implements View.OnClickListener {
	final PoiDetailCard card;

	PoiActionClickListener(PoiDetailCard card) {
		this.card = card;
	}

	@Override
	public void onClick(View v) {
		Message message;
		Intent intent;
		// A view id not listed here matches no case and does nothing.
		switch (v.getId()) {
		case R.id.ll_poi_action_route:
			intent = new Intent(card.activity, PoiNearSearchList.class);
			intent.putExtra("lat", card.poiInfo.lat);
			intent.putExtra("lng", card.poiInfo.lng);
			intent.putExtra("address", card.poiInfo.shortname);
			card.activity.startActivity(intent);
			break;
		case R.id.ll_poi_action_near:
			intent = new Intent(card.activity, CscxActivity.class);
			intent.putExtra("type", 1);
			intent.putExtra("address", card.poiInfo.shortname);
			intent.putExtra("lat", card.poiInfo.lat);
			intent.putExtra("lng", card.poiInfo.lng);
			// The city extra is always an empty string; only the name and coordinates describe the
			// place.
			intent.putExtra("city", "");
			card.activity.startActivity(intent);
			break;
		case R.id.tv_detail:
			// The POI travels as the message object, with arg1 set to 1.
			message = new Message();
			message.what = BonConstants.POI_DETAIL;
			message.obj = card.poiInfo;
			message.arg1 = 1;
			card.handler.sendMessage(message);
			break;
		case R.id.iv_poi_action_close:
			// The card hides itself before HIDE_POP_JD is sent, so the handler gets the notice
			// after hide has already been called.
			card.hide();
			card.handler.sendEmptyMessage(BonConstants.HIDE_POP_JD);

			break;
		}
	}
}
