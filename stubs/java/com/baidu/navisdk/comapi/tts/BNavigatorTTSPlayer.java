// Stand-in for the navigation SDK's BNavigatorTTSPlayer: keeps the speech listener guidance would use.
package com.baidu.navisdk.comapi.tts;

public class BNavigatorTTSPlayer {
	static IBNTTSPlayerListener listener;

	public static void setTTSPlayerListener(IBNTTSPlayerListener l) {
		listener = l;
	}
}
