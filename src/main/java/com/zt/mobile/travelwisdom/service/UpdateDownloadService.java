/*
 * Runs the update download. Each start command resets progress, posts an ongoing notification with
 * a custom progress layout, clears the cancel flag and launches a DownloadThread. The instance
 * fields are shared with DownloadThread and DownloadProgressHandler, which update the same
 * notification under id 0. The static fields link components: save paths, the cancel flag the
 * thread polls, the highest percent already sent, and an open progress screen's handler.
 */
package com.zt.mobile.travelwisdom.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.setting.DownLoadInfo;

/**
 * 版本升级下载任务在通知栏显示进度的控制服务
 */
public class UpdateDownloadService extends Service {
	
	Context context = this;				//当前上下文
	/**
	 * Bound to the thread that constructs the service, so progress messages from the download
	 * thread are handled there.
	 */
	Handler handler = new DownloadProgressHandler(UpdateDownloadService.this);	//进度消息句柄
	Notification notification;				//用于显示进度的通知栏消息内容
	NotificationManager notificationManager;//消息的管理类
	int progress;				//进度
	
	/**
	 * 初始化并启动下载任务
	 * 1.初始化通知内容和管理类
	 * 2.初始化并启动下载线程
	 */
	private void startDownload() {
		progress = 0;	//进度
		// lastProgress is static, so it has to be reset here; otherwise a second download would
		// post nothing until it passed the previous run's peak.
		lastProgress = 0;
		this.showNotification();
		// Cleared before the thread starts; left true, the do-while loop would stop after the
		// first chunk.
		cancelled = false;
		this.startDownloadThread();

	}
	
	/**
	 * 设置通知内容及管理类参数，获得远程实例并设置ProgressBar的内容
	 * 启动管理类的信息
	 */
	private void showNotification() {
		long when = System.currentTimeMillis();	//显示时间
		notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
		notificationManager.createNotificationChannel(new NotificationChannel("download", "下载", NotificationManager.IMPORTANCE_LOW));
		notification = new Notification.Builder(context, "download").setSmallIcon(R.drawable.app_logo).setTicker("开始下载").setWhen(when).build();
		notification.flags = Notification.FLAG_ONGOING_EVENT;
		notification.contentView = new RemoteViews(getPackageName(), R.layout.update_notification);
		notification.contentView.setTextViewText(R.id.appname, "智慧出行通　正在下载...");
		
		Intent notificationIntent = new Intent(context, DownLoadInfo.class);	//点击事件参数
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);//点击后打开进度界面
		notification.contentIntent = contentIntent;	//添加点击事件
		
		notificationManager.notify(0, notification);//将通知消息放入管理类中
	}
	
	/**
	 * 启动下载线程
	 */
	private void startDownloadThread() {
		Thread t = new DownloadThread(UpdateDownloadService.this);
		t.start();
	}
	
	static String saveDir = Environment.getExternalStorageDirectory() + "/TravelWisdom/";
	public static String apkPathPrefix = saveDir + "travelWisdom_";
	public static Handler progressHandler = null;	//进度显示句柄
	/**
	 * Starts true, so nothing appears active before the first download; DownloadThread checks it
	 * after every chunk.
	 */
	public static boolean cancelled = true;			//是否取消
	public static int lastProgress = 0;			//已发送的最大进度
	/**
	 * 停止服务，在通知栏中取消任务
	 * @param context
	 */
	public static void stop(Context context) {
		cancelled = true;
		Intent intent = new Intent(context, UpdateDownloadService.class);
		context.stopService(intent);					//停止Service
		NotificationManager notificationManager = (NotificationManager)context.getSystemService(NOTIFICATION_SERVICE);
		notificationManager.cancel(0);				//在通知栏中取消任务
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		this.startDownload();
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

}
