package com.zt.mobile.travelwisdom.setting;

import android.os.Handler;
import android.os.Message;

import com.zt.mobile.travelwisdom.util.PerfHelper;

class DownloadProgressHandler extends Handler {

	final DownLoadInfo info;

	DownloadProgressHandler(DownLoadInfo downLoadInfo) {
		info = downLoadInfo;
	}

	@Override
	public void handleMessage(Message msg) {
		info.progressBar.setMax(100);
		info.progressBar.setProgress(msg.what);
		info.percentText.setText(msg.what + "%");
		if (msg.what < 100) {
			info.messageText.setText(PerfHelper.getStringData("p_ver_new") + "　正在下载...");
		} else {
			info.messageText.setText(PerfHelper.getStringData("p_ver_new") + "　下载完成");
			info.timeText.setText("点击安装");
			info.timeText.setOnClickListener(new InstallClickListener(this));
		}
	}

}
