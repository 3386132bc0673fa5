/*
 * Answers the navigation SDK's start callbacks. When navigation is ready, BNavigatorActivity is
 * launched with the SDK's config bundle as its extras; the downloader callback does nothing.
 */
package com.zt.mobile.travelwisdom.cscx;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.navisdk.BaiduNaviManager.OnStartNavigationListener;

class DrivingNavigationStartListener implements OnStartNavigationListener {
	final NavigatorLaunchListener owner;

	DrivingNavigationStartListener(NavigatorLaunchListener owner) {
		this.owner = owner;
	}

	public void onJumpToDownloader() {

	}

	public void onJumpToNavigator(Bundle configParams) {
		Intent intent = new Intent(owner.activity.context, BNavigatorActivity.class);
		intent.putExtras(configParams);
		owner.activity.startActivity(intent);
	}
}
