package com.zt.mobile.travelwisdom;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.time.Duration;

import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.zt.mobile.travelwisdom.util.DBHelper;
import com.zt.mobile.travelwisdom.util.MyUtils;
import com.zt.mobile.travelwisdom.util.PerfHelper;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/** What every screen test needs: the stand-in server, the permissions a user grants, screens and their texts. */
public final class AppTest {

	private AppTest() {
	}

	/**
	 * Starts the stand-in server and grants the permissions the app asks a user for. Each test begins as a fresh
	 * install: the preferences and database the app keeps in statics belong to the test's own application.
	 */
	public static void boot() throws java.io.IOException {
		drop(PerfHelper.class, "helper");
		drop(DBHelper.class, "mDBHelper");
		MyUtils.mypDialog = null;
		BackendServer.start(9001);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
				Manifest.permission.CALL_PHONE, Manifest.permission.POST_NOTIFICATIONS);
	}

	private static void drop(Class<?> owner, String field) {
		try {
			Field f = owner.getDeclaredField(field);
			f.setAccessible(true);
			f.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Opens a screen as the app's own intent does and lets its first work run. */
	public static <T extends Activity> T open(Class<T> screen, Intent intent) {
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		settle();
		return activity;
	}

	/** Runs the main looper while worker threads (server calls, map searches) post back to it. */
	public static void settle() {
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		ShadowLooper.idleMainLooper();
	}

	/** A finger's tap at (x, y) of the view, and the work it starts. */
	public static void tap(View view, float x, float y) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		settle();
	}

	/** Taps the map at a point (degrees E6), placed from the visible centre and spans. */
	public static void tapMap(MapView map, int lat, int lng) {
		GeoPoint c = map.getMapCenter();
		int x = map.getWidth() / 2 + (int) Math.round((lng - c.getLongitudeE6()) * (double) map.getWidth() / map.getLongitudeSpan());
		int y = map.getHeight() / 2 - (int) Math.round((lat - c.getLatitudeE6()) * (double) map.getHeight() / map.getLatitudeSpan());
		tap(map, x, y);
	}

	/** The next screen the app started from this one. */
	public static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	/** All visible texts under a view, one per line. */
	public static String texts(View view) {
		StringBuilder out = new StringBuilder();
		collect(view, out);
		return out.toString();
	}

	public static String texts(Activity activity) {
		return texts(activity.getWindow().getDecorView());
	}

	private static void collect(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}
}
