/*
 * Posted by RescueCallFetchThread when no rescue number was obtained; it closes the progress
 * dialog and shows a failure toast.
 */
package com.zt.mobile.travelwisdom.common;

import com.zt.mobile.travelwisdom.util.MyUtils;

class FetchFailedRunnable implements Runnable {
	final RescueCallFetchThread fetchThread;

	FetchFailedRunnable(RescueCallFetchThread fetchThread) {
		this.fetchThread = fetchThread;
	}

	@Override
	public void run() {
		MyUtils.dismissProcessDialog();
		MyUtils.showToast("数据获取失败");
	}
}
