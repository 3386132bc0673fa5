/*
 * Shows download progress on the DownLoadInfo screen, reading each message's what field as a
 * percent from 0 to 100.
 */
package com.zt.mobile.travelwisdom.setting;

import android.os.Handler;
import android.os.Message;

import com.zt.mobile.travelwisdom.util.PerfHelper;

class DownloadProgressHandler extends Handler {

	final DownLoadInfo activity;

	DownloadProgressHandler(DownLoadInfo downLoadInfo) {
		activity = downLoadInfo;
	}

	@Override
	public void handleMessage(Message msg) {
		// Max is set to 100 on every message so that what maps straight to the bar, e.g. what=42
		// fills 42% and shows "42%".
		activity.progressBar.setMax(100);
		activity.progressBar.setProgress(msg.what);
		activity.percentText.setText(msg.what + "%");
		// Below 100 the new version name is shown with a downloading note; at 100 or more it
		// switches to done, and timeText becomes a tap target handled by InstallClickListener.
		if (msg.what < 100) {
			activity.messageText.setText(PerfHelper.getStringData("p_ver_new") + "　正在下载...");
		} else {
			activity.messageText.setText(PerfHelper.getStringData("p_ver_new") + "　下载完成");
			activity.timeText.setText("点击安装");
			activity.timeText.setOnClickListener(new InstallClickListener(this));
		}
	}

}
