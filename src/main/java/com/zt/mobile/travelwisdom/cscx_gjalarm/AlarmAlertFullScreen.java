/*
 * Full-screen alert shown when a bus alarm fires. It displays the arrival message and posts a
 * notification that leads to the alarm list. It vibrates if the alarm's vibration flag is set and
 * starts BellService to play the ring. stop undoes all of these and marks the alarm not running;
 * the back key, volume keys and camera or focus keys call it. A new intent only replaces the alarm
 * and its message.
 */
package com.zt.mobile.travelwisdom.cscx_gjalarm;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.TextView;

import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.entity.Alarms;
import com.zt.mobile.travelwisdom.util.BMapUtil;
import com.zt.mobile.travelwisdom.util.DBHelper;

public class AlarmAlertFullScreen extends Activity {

	private Vibrator vibrator;

	/**
	 * Differs from the AlarmService foreground id, so this alert notification sits beside the
	 * service one and can be cancelled alone.
	 */
	private static int NOTIFICATION_ID = 10001111;
	public static NotificationManager notificationManager = null;

	private Context context;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bell_full_alert);
		this.context = this;
		 findViewById(R.id.full_alert_btn_stop).setOnClickListener(

		new AlarmAlertStopListener(this));
		this.alarm = ((Alarms) getIntent().getSerializableExtra("data"));
		showMessage();
		showNotification();
		if (alarm.zd_flag.intValue() == 1) {
			this.vibrator = ((Vibrator) getApplication().getSystemService(
					Context.VIBRATOR_SERVICE));
			// Pattern of one-second waits and buzzes, repeated from index 0 until stop cancels it.
			this.vibrator.vibrate(new long[] { 1000L, 1000L, 1000L, 1000L }, 0);
		}
		Intent itz = new Intent(this, BellService.class);//铃声服务
		itz.putExtra("data", alarm);
		itz.putExtra("play", "start");
		startService(itz);
	}

	/**
	 * Resets every alarm row whose isrunning is 2 back to 0 when the screen is destroyed.
	 */
	protected void onDestroy() {
		ContentValues values = new ContentValues();
		values.put("isrunning", Integer.valueOf(0));
		DBHelper.getDBHelper().update("alarm", "isrunning=2", null,
				values);
		super.onDestroy();
	}

	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		this.alarm = ((Alarms) intent.getSerializableExtra("data"));
		showMessage();
	}

	private Alarms alarm;

	private void showMessage() {
		TextView messageText = (TextView) findViewById(R.id.full_alert_txt);
		messageText
				.setText("车辆即将到达【" + this.alarm.station_name + "】车站，请您携带好您的随身物品，准备下车");
	}

	private void showNotification() {
		Intent notifyIntent = new Intent(this.context,
				AlarmsListActivity.class);
		notifyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		notifyIntent.putExtra("fromNotify", true);//fromNotify是通知的情况
		if (AlarmAlertFullScreen.notificationManager == null) {
			AlarmAlertFullScreen.notificationManager=(NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		// FLAG_CANCEL_CURRENT replaces any earlier pending intent so the fromNotify extra is
		// current; FLAG_IMMUTABLE states the mutability newer Android requires for pending
		// intents.
		PendingIntent pIntentN = PendingIntent.getActivity(this.context, 0,
				notifyIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		// other1 must hold a number string, since Double.parseDouble throws on null or non-numeric
		// text.
		String tickerText = "距离" + this.alarm.station_name + "站还有"
				+ BMapUtil.getDistance(Double.parseDouble(this.alarm.other1));
		Notification n = AlarmService.notificationBuilder(this.context).setTicker(tickerText)
				.setContentTitle("一个公交闹铃正在运行").setContentText(tickerText)
				.setContentIntent(pIntentN).setDefaults(Notification.DEFAULT_SOUND).setAutoCancel(true).build();
		AlarmAlertFullScreen.notificationManager.notify(NOTIFICATION_ID, n);
	}

	final void stop() {
		DBHelper.getDBHelper().updateStatus(this.alarm.aid, 0);
		if (AlarmAlertFullScreen.notificationManager != null)
			AlarmAlertFullScreen.notificationManager.cancel(NOTIFICATION_ID);
		if (this.vibrator != null)
			this.vibrator.cancel();
		stopService(new Intent(this, BellService.class));
		finish();
	}

	/**
	 * Volume, focus and camera keys are consumed on both press and release but stop the alarm only
	 * on release, so one press calls stop once.
	 */
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean handled = true;
		boolean up = event.getAction() == KeyEvent.ACTION_UP;
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_VOLUME_DOWN:
		case KeyEvent.KEYCODE_VOLUME_UP:
			if (up) {
				stop();
			}
			break;
		case KeyEvent.KEYCODE_FOCUS:
		case KeyEvent.KEYCODE_CAMERA:
			if(up) {
				stop();
			}
			break;
		default:
			handled = super.dispatchKeyEvent(event);
			break;
		}
		return handled;
	}

	public void onBackPressed() {
		stop();
	}
}
