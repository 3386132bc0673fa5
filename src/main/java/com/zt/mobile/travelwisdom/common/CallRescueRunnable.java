/*
 * Runs on the panel's handler after the rescue number has been fetched: it closes the progress
 * dialog, then dials the number now stored in the panel.
 */
package com.zt.mobile.travelwisdom.common;

import com.zt.mobile.travelwisdom.util.Common;
import com.zt.mobile.travelwisdom.util.MyUtils;

class CallRescueRunnable implements Runnable {
	final RescueCallFetchThread fetchThread;

	CallRescueRunnable(RescueCallFetchThread fetchThread) {
		this.fetchThread = fetchThread;
	}

	@Override
	public void run() {
		MyUtils.dismissProcessDialog();
		Common.call(fetchThread.panel.activity, fetchThread.panel.rescuePhone);
	}
}
