/*
 * Callback for the navigation manager: when navigation is ready, starts BNavigatorActivity with
 * the manager's config bundle as extras; the downloader callback does nothing.
 */
package com.zt.mobile.travelwisdom.cscx;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.navisdk.BaiduNaviManager;

class NavigationStartListener implements BaiduNaviManager.OnStartNavigationListener {
	final WalkNavigationClickListener owner;

	NavigationStartListener(WalkNavigationClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onJumpToNavigator(Bundle configParams) {
		Intent intent = new Intent(owner.activity.context, BNavigatorActivity.class);
		intent.putExtras(configParams);
		owner.activity.startActivity(intent);
	}

	@Override
	public void onJumpToDownloader() {
	}
}
