/*
 * Foreground service that tracks location while alarms run. On creation it posts its notification
 * and starts a location client with a listener, plus a timer task every 30 seconds; both are
 * handed this service. stop halts the client and cancels the timer, and runs on destroy and on
 * stopService. notificationBuilder is shared with the alert screen and creates the alarm channel
 * before building.
 */
package com.zt.mobile.travelwisdom.cscx_gjalarm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.util.DBHelper;

import java.util.Date;
import java.util.List;
import java.util.Timer;

public class AlarmService extends Service {
	private Timer timer = null;

	List alarms;
	private AlarmLocationListener locationListener;
	LocationClient locationClient;
	DBHelper dbHelper;

	private void startTracking() {
		if (this.dbHelper == null) {
			this.dbHelper = DBHelper.getDBHelper();
		}
		if (this.locationClient == null) {
			initLocation();
		}
		this.locationClient.start();
		if (this.timer == null) {
			this.timer = new Timer();
			LocationTimerTask task = new LocationTimerTask(this);
			// First run is immediate, then every 30000 ms; the null check keeps a repeated
			// startTracking from adding another timer.
			this.timer.schedule(task, new Date(), 30000L);
		}
	}

	private void initLocation() {
		this.locationClient = new LocationClient(this);
		this.locationListener = new AlarmLocationListener(this);
		this.locationClient.registerLocationListener(this.locationListener);
		LocationClientOption option = new LocationClientOption();
		// GPS on, all address details, coordinates in bd09ll and no cached fixes.
		option.setOpenGps(true);
		option.setAddrType("all");
		option.setCoorType("bd09ll");
		option.disableCache(true);
		this.locationClient.setLocOption(option);
	}

	final void stop() {
		if (this.locationClient != null) {
			this.locationClient.stop();
		}
		if (this.timer != null) {
			this.timer.cancel();
			// Nulling the timer lets a later startTracking create a fresh one, since a cancelled
			// Timer cannot schedule again.
			this.timer = null;
		}
	}

	public IBinder onBind(Intent intent) {
		return null;
	}

	// API 26+ 的通知需要渠道
	static Notification.Builder notificationBuilder(Context context) {
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
				new NotificationChannel("alarm", context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));
		return new Notification.Builder(context, "alarm").setSmallIcon(R.drawable.alarm_notification);
	}

	public void onCreate() {
		super.onCreate();
		// API 26+ 后台定位需前台服务
		startForeground(10001110, notificationBuilder(this).build());
		startTracking();
	}

	public void onDestroy() {//结束
		stop();
		super.onDestroy();
	}

	public boolean stopService(Intent name) {
		stop();
		return super.stopService(name);
	}
}
