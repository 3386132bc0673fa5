/*
 * Shows its message as a short toast with the application instance as context when run, as posted
 * by MyUtils.showToast.
 */
package com.zt.mobile.travelwisdom.util;

import android.widget.Toast;

import com.zt.mobile.travelwisdom.ShareApplication;

class ToastRunnable implements Runnable {
	final String msg;

	ToastRunnable(String msg) {
		this.msg = msg;
	}

	@Override
	public void run() {
		Toast.makeText(ShareApplication.instance, msg, Toast.LENGTH_SHORT).show();
	}
}
