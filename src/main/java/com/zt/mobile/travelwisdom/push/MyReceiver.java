/*
 * Handles JPush broadcasts by action. A custom message with no notification id has its JSON extra
 * parsed into a Proclamation, and the app posts its own notification that opens
 * PushDetailActivity. A tap on a notification parses the same fields and starts PushDetailActivity
 * directly. Any other action is only logged.
 */
package com.zt.mobile.travelwisdom.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.zt.mobile.travelwisdom.entity.Proclamation;
import com.zt.mobile.travelwisdom.setting.PushDetailActivity;
import com.zt.mobile.travelwisdom.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
	private Context	context;
	/**
	 * Static counter shared by all receiver instances; it rises after each post, so every notice
	 * gets its own id instead of replacing the last.
	 */
	public static int	notificationId			= 10001111;
	public static NotificationManager	notificationManager	= null;

	/**
	 * Writes one log line per extra. The notification id is read as an int and every other key as
	 * a string, so non-string values appear as null.
	 */
	private static String describeExtras(Bundle extras) {
		StringBuilder sb = new StringBuilder();
		for (String key : extras.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + extras.getInt(key));
			} else {
				sb.append("\nkey:" + key + ", value:" + extras.getString(key));
			}
		}
		return sb.toString();
	}

	/**
	 * 显示公告
	 */
	private void showNotification(Proclamation data) {
		if(notificationManager==null)
			notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.createNotificationChannel(new NotificationChannel("push", "推送", NotificationManager.IMPORTANCE_DEFAULT));

		Intent notificationIntent = new Intent(context, PushDetailActivity.class);
		notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		notificationIntent.putExtra("data", data);
		// FLAG_CANCEL_CURRENT drops any earlier pending intent with request code 0 and replaces it
		// with one carrying this notice's data.
		PendingIntent contentItent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		Notification notification = new Notification();
		notification.icon = 2130837614;
		notification.tickerText = data.summary;
		notification.defaults = Notification.DEFAULT_SOUND;
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		// recoverBuilder carries the icon, ticker, sound default and auto-cancel flag into a
		// Builder, which then adds the channel, title, text and tap intent.
		notification = Notification.Builder.recoverBuilder(context, notification).setChannelId("push").setContentTitle(data.title).setContentText(data.summary).setContentIntent(contentItent).build();
		notificationManager.notify(notificationId, notification);
		notificationId++;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		this.context	= context;
		Bundle bundle	= intent.getExtras();
		if (bundle == null) return;
		LogUtil.d("MyReceiver", "onReceive - " + intent.getAction() + ", extras: " + describeExtras(bundle));
		if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			LogUtil.d("MyReceiver", "onReceive - " + intent.getAction() + ", extras: " + describeExtras(bundle));
			// getInt returns 0 when the key is absent, so messages without a notification id take
			// this branch and the app builds its own notice.
			if (bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID) == 0) {
				String msg = bundle.getString(JPushInterface.EXTRA_EXTRA);
				try {
					// The JSON needs id, title, summary and issuetime; getString throws on a
					// missing key, so no notification is shown.
					JSONObject json = new JSONObject(msg);
					Proclamation data = new Proclamation();
					data.id = json.getString("id");
					data.title = json.getString("title");
					data.summary = json.getString("summary");
					data.date = json.getString("issuetime");
					showNotification(data);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			Proclamation data = new Proclamation();
			String msg = bundle.getString(JPushInterface.EXTRA_EXTRA);
			LogUtil.d("MyReceiver", "用户点击通知栏 :" + intent.getAction() + ", extras: " + describeExtras(bundle));
			// Unlike the branch above, a parse failure here still opens the detail screen, with
			// only the fields read before the failing key.
			try {
				JSONObject json = new JSONObject(msg);
				data.id = json.getString("id");
				data.title = json.getString("title");
				data.summary = json.getString("summary");
				data.date = json.getString("issuetime");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// 打开自定义的Activity
			Intent detailIntent = new Intent(context, PushDetailActivity.class);
			detailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			detailIntent.putExtra("data", data);
			context.startActivity(detailIntent);
		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
			LogUtil.d("MyReceiver", "用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
		} else {
			LogUtil.d("MyReceiver", "Unhandled intent - " + intent.getAction());
		}
	}
}
