/*
 * Registers with the navigation SDK as the listener for its jump to offline data download, holding
 * the navigator activity; the handler takes no action.
 */
package com.zt.mobile.travelwisdom.cscx;

import com.baidu.navisdk.ui.widget.RoutePlanObserver.IJumpToDownloadListener;

/**
 * 百度离线地图下载
 */
class JumpToDownloadListener implements IJumpToDownloadListener{
	final BNavigatorActivity activity;
	JumpToDownloadListener(BNavigatorActivity activity){
		this.activity = activity;
	}
	@Override
	public void onJumpToDownloadOfflineData() {}
}
