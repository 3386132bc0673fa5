/*
 * Lets the navigation SDK speak through its own TTS player: state queries and text playback go
 * straight to BNTTSPlayer, and phone call and hang-up events are ignored.
 */
package com.zt.mobile.travelwisdom.cscx;

import com.baidu.navisdk.comapi.tts.BNTTSPlayer;
import com.baidu.navisdk.comapi.tts.IBNTTSPlayerListener;

/**
 * TTS播放状态监听
 */
class TtsListener implements IBNTTSPlayerListener{
	final BNavigatorActivity activity;
	TtsListener(BNavigatorActivity activity){
		this.activity = activity;
	}
	@Override
	public int getTTSState() {
		return BNTTSPlayer.getTTSState();
	}
	@Override
	public void phoneCalling() {}
	@Override
	public void phoneHangUp() {}
	@Override
	public int playTTSText(String speech, int arg1) {
		return BNTTSPlayer.playTTSText(speech, arg1);
	}
}
