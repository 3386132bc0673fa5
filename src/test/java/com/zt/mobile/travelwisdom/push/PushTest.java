/*
 * Drives the push receiver through real broadcasts under Robolectric. deliver puts the notice JSON
 * into JPush's extra, sends the intent to the application and drains the main looper, so the
 * receiver has finished before any assertion runs. For a received message, the test checks that
 * each well-formed notice posts its own notification, and that tapping it opens PushDetailActivity
 * with the parsed Proclamation. For an opened notification, it checks that the receiver starts
 * that activity directly. setUp boots the app before each test.
 */
package com.zt.mobile.travelwisdom.push;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.zt.mobile.travelwisdom.AppTest;
import com.zt.mobile.travelwisdom.entity.Proclamation;
import com.zt.mobile.travelwisdom.setting.PushDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A pushed notice becomes a notification whose tap opens its detail; an opened notification opens it at once. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
	/**
	 * Notice JSON with id, title, summary and issue time; the first test builds a second notice
	 * from it by swapping only the id, so the two differ in id alone.
	 */
	private static final String NOTICE = "{\"id\":\"2\",\"title\":\"G56杭瑞高速隧道维修\",\"summary\":\"楚雄至大理方向K2180处封闭施工。\",\"issuetime\":\"2025-06-18 20:00\"}";
	private Application app;
	private NotificationManager nm;

	@Before
	public void setUp() throws Exception {
		AppTest.boot();
		app = RuntimeEnvironment.getApplication();
		nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/**
	 * The category is the app's package name and the notification id is fixed at 0 for every
	 * delivery.
	 */
	private void deliver(String action, String json) {
		Intent intent = new Intent(action);
		intent.addCategory(app.getPackageName());
		intent.putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 0);
		intent.putExtra(JPushInterface.EXTRA_EXTRA, json);
		app.sendBroadcast(intent);
		// Robolectric queues the broadcast on the main looper, so without this idle the receiver
		// would not have run when the asserts read the notification manager.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void messageBecomesANotificationThatOpensTheDetail() {
		deliver(JPushInterface.ACTION_MESSAGE_RECEIVED, NOTICE);
		assertEquals(1, shadowOf(nm).getAllNotifications().size());
		Notification n = shadowOf(nm).getAllNotifications().get(0);
		assertEquals("G56杭瑞高速隧道维修", n.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("楚雄至大理方向K2180处封闭施工。", n.extras.getString(Notification.EXTRA_TEXT));
		assertEquals("楚雄至大理方向K2180处封闭施工。", n.tickerText.toString());
		Intent tap = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(PushDetailActivity.class.getName(), tap.getComponent().getClassName());
		assertEquals("2", ((Proclamation) tap.getSerializableExtra("data")).id);
		PushDetailActivity detail = AppTest.open(PushDetailActivity.class, tap);
		assertTrue(AppTest.texts(detail).contains("消息详情"));

		// Same notice with id 1: the count reaching two shows the second notice adds a
		// notification instead of replacing the first.
		deliver(JPushInterface.ACTION_MESSAGE_RECEIVED, NOTICE.replace("\"id\":\"2\"", "\"id\":\"1\""));
		assertEquals("a second notice gets its own notification", 2, shadowOf(nm).getAllNotifications().size());
		// A notice with only a title, with no id or summary, must post nothing, so the count stays
		// at two.
		deliver(JPushInterface.ACTION_MESSAGE_RECEIVED, "{\"title\":\"没有编号\"}");
		assertEquals("a notice without its fields is dropped", 2, shadowOf(nm).getAllNotifications().size());
	}

	@Test
	public void openedNotificationOpensTheDetail() {
		deliver(JPushInterface.ACTION_NOTIFICATION_OPENED, NOTICE);
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals(PushDetailActivity.class.getName(), opened.getComponent().getClassName());
		// The activity is started from a receiver, not from an activity, so its intent must carry
		// FLAG_ACTIVITY_NEW_TASK.
		assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		Proclamation notice = (Proclamation) opened.getSerializableExtra("data");
		assertEquals("2", notice.id);
		assertEquals("G56杭瑞高速隧道维修", notice.title);
	}
}
