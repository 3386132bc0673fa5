/*
 * Posted back through the settings activity's handler once clearing ends; it dismisses the
 * progress dialog and shows a completion toast.
 */
package com.zt.mobile.travelwisdom.setting;

import com.zt.mobile.travelwisdom.util.MyUtils;

class CacheClearDoneRunnable implements Runnable {

	final CacheClearThread owner;

	CacheClearDoneRunnable(CacheClearThread cacheClearThread) {
		owner = cacheClearThread;
	}

	public void run() {
		MyUtils.dismissProcessDialog();
		MyUtils.showToast("缓存清理完毕");
	}

}
