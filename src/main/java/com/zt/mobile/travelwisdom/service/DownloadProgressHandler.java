/*
 * Turns progress messages from DownloadThread into notification updates on the thread that created
 * this handler. A message with what 1 and arg1 below 100 refreshes the percentage text and bar in
 * the service's custom notification layout. At 100 or more it checks for the downloaded APK,
 * rebuilds the notification as a tap-to-install entry, stops the service and opens the package
 * installer. Unless the file is missing, handling ends by re-posting notification id 0 with the
 * current notification.
 */
package com.zt.mobile.travelwisdom.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.util.PerfHelper;

import java.io.File;

/**
 * 当前下载进度
 */
class DownloadProgressHandler extends Handler {
	final UpdateDownloadService service;		//下载的service
	
	DownloadProgressHandler(UpdateDownloadService service) {
		this.service = service;
	}
	
	/**
	 * 在消息中处理进度，如果进度小于100则更新通知栏进度，否则提示安装并启动安装界面
	 * 进度条的百分比，进度
	 */
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			int proggessValue = msg.arg1;
			if (proggessValue < 100) {
				service.notification.contentView.setTextViewText(R.id.notification_percent, proggessValue + "%");
				service.notification.contentView.setProgressBar(R.id.notification_progressbar, 100,proggessValue, false);
			} else {
				// The path must match the one DownloadThread writes: the prefix, then the stored
				// new-version string, then .apk.
				File file = new File(UpdateDownloadService.apkPathPrefix + PerfHelper.getStringData("p_ver_new") + ".apk");
				// With no file there is nothing to install, so the notification is removed, the
				// service is stopped, and break skips the final notify so the removed notification
				// is not posted again.
				if (!file.exists()) {			//下载的文件不存在
					service.notificationManager.cancel(0);
					service.stopSelf();
					break;
				}   

				/* 安装程序至手机 */
				service.notification.flags = Notification.FLAG_AUTO_CANCEL;
				service.notification.tickerText = "下载完成,请安装!";
				// Dropping the custom progress layout lets the rebuilt notification show the
				// standard title and text set below.
				service.notification.contentView = null; 

				Intent installIntent = new Intent(Intent.ACTION_VIEW);
				installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				installIntent.setDataAndType(Uri.parse("file://" + file.toString()), "application/vnd.android.package-archive");
				PendingIntent contentIntent = PendingIntent.getActivity(service.context, 0, installIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
				// recoverBuilder starts from the existing notification, so its other settings are
				// kept while title, text and tap intent change.
				service.notification = Notification.Builder.recoverBuilder(service.context, service.notification).setContentTitle("下载完成").setContentText("请点击安装").setContentIntent(contentIntent).build();

				service.stopSelf();

				Intent intent = new Intent();
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setAction(Intent.ACTION_VIEW);  
				intent.setDataAndType(Uri.fromFile(file),  
						"application/vnd.android.package-archive");  
				// The installer is also opened right away, so the user does not have to tap the
				// notification.
				service.startActivity(intent);
			}
			service.notificationManager.notify(0, service.notification);
		break;}
	}
}
