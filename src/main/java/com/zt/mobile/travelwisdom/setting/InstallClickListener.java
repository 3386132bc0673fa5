/*
 * On click, asks the system to open the downloaded update file with the package-archive MIME type.
 * The path is built from apkPathPrefix, the stored p_ver_new value and ".apk".
 */
package com.zt.mobile.travelwisdom.setting;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zt.mobile.travelwisdom.service.UpdateDownloadService;
import com.zt.mobile.travelwisdom.util.PerfHelper;

import java.io.File;

/** 点击安装下载完成的程序 */
class InstallClickListener implements View.OnClickListener {

	final DownloadProgressHandler handler;

	InstallClickListener(DownloadProgressHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		// The path is rebuilt on every click from the currently stored version value.
		File file = new File(UpdateDownloadService.apkPathPrefix + PerfHelper.getStringData("p_ver_new") + ".apk");
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		handler.activity.startActivity(intent);
	}
}
