// Stand-in for the navigation SDK's IBNTTSPlayerListener: the app's speech player for guidance.
package com.baidu.navisdk.comapi.tts;

public interface IBNTTSPlayerListener {
	int getTTSState();

	void phoneCalling();

	void phoneHangUp();

	int playTTSText(String text, int arg);
}
