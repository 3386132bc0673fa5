// Stand-in for the navigation SDK's RoutePlanObserver: route-plan events of a screen.
package com.baidu.navisdk.ui.widget;

import android.app.Activity;

public class RoutePlanObserver {
	public interface IJumpToDownloadListener {
		void onJumpToDownloadOfflineData();
	}

	final Activity activity;
	final IJumpToDownloadListener listener;

	public RoutePlanObserver(Activity activity, IJumpToDownloadListener listener) {
		this.activity = activity;
		this.listener = listener;
	}
}
