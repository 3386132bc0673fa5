// Stand-in for the navigation SDK's BNTTSPlayer: no speech engine; it stays idle (state 0) and plays nothing.
package com.baidu.navisdk.comapi.tts;

public class BNTTSPlayer {
	public static int getTTSState() {
		return 0;
	}

	public static int playTTSText(String text, int arg) {
		return 0;
	}
}
