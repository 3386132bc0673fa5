/*
 * Robolectric tests of MainActivity; each test starts from boot and a fresh preferences helper,
 * opens the screen and settles its background work before asserting. The home helper opens the
 * screen as its own intent would, dialogs searches the dialogs Robolectric recorded as shown, and
 * nextScreen reads the started intents the screen queued. exitStatus lets a test observe
 * System.exit by catching it through a temporary SecurityManager, and UpdateTest reuses it. Each
 * test checks results both in the views and in the values PerfHelper stored.
 */
package com.zt.mobile.travelwisdom;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.zt.mobile.travelwisdom.setting.OfflineActivity;
import com.zt.mobile.travelwisdom.util.PerfHelper;
import com.zt.mobile.travelwisdom.view.MyGallery;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen: map and location, notices, pass days, offline prompt, back key. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@Before
	public void setUp() throws Exception {
		AppTest.boot();
		StartTest.freshInstall();
	}

	/**
	 * Opens a new MainActivity on each call, so a test that calls it twice simulates a second
	 * start with the preferences the first one left behind.
	 */
	private MainActivity home() {
		return AppTest.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
	}

	/** The shown dialogs whose texts contain the given text. */
	private static List<Dialog> dialogs(String text) {
		List<Dialog> found = new ArrayList<Dialog>();
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			// Only an AlertDialog exposes a message through its shadow; any other dialog is
			// matched on its visible texts alone.
			String message = d instanceof AlertDialog ? String.valueOf(shadowOf((AlertDialog) d).getMessage()) : "";
			// getShownDialogs also lists dismissed dialogs, so isShowing keeps only the ones still
			// on screen.
			if (d.isShowing() && (message + AppTest.texts(d.getWindow().getDecorView())).contains(text))
				found.add(d);
		}
		return found;
	}

	@Test
	public void mapShowsTheFixAndItsControlsAnswer() {
		MainActivity main = home();
		// The fix is stored in E6 units, for example 25.045 degrees as 25045000; the delta of 1
		// allows for rounding.
		assertEquals(25045000, PerfHelper.getIntData("loc_lat"), 1);
		assertEquals(102728000, PerfHelper.getIntData("loc_lng"), 1);
		assertEquals("昆明市", PerfHelper.getStringData("loc_city"));
		assertEquals("云南省", PerfHelper.getStringData("loc_province"));
		assertTrue(PerfHelper.getStringData("loc_addr").startsWith("云南省昆明市"));
		assertEquals(16f, main.mapView.getZoomLevel(), 0f);
		assertEquals(25045000, main.mapView.getMapCenter().getLatitudeE6(), 10);

		// Zoom starts at 16. Two clicks reach 18 with no toast; the third reaches 19, the top,
		// shows the toast and disables the button.
		main.findViewById(R.id.zoom_in_button).performClick();
		main.findViewById(R.id.zoom_in_button).performClick();
		assertFalse(ShadowToast.showedToast("已放大到最大级别"));
		main.findViewById(R.id.zoom_in_button).performClick();
		AppTest.settle();
		assertEquals(19f, main.mapView.getZoomLevel(), 0f);
		assertTrue(ShadowToast.showedToast("已放大到最大级别"));
		assertFalse(main.findViewById(R.id.zoom_in_button).isEnabled());
		// From 19, sixteen zoom-out clicks reach 3, the lowest level, and zoom-in is enabled
		// again.
		for (int i = 0; i < 16; i++)
			main.findViewById(R.id.zoom_out_button).performClick();
		AppTest.settle();
		assertEquals(3f, main.mapView.getZoomLevel(), 0f);
		assertTrue(ShadowToast.showedToast("已缩小到最小级别"));
		assertTrue(main.findViewById(R.id.zoom_in_button).isEnabled());

		// The property sets the fix the next location request returns, and it is cleared in
		// finally so later tests get the default fix. 25.6128 degrees times one million gives the
		// 25612800 asserted below.
		System.setProperty("stub.location", "25.6128,100.2730");
		try {
			main.findViewById(R.id.myloc_button).performClick();
			AppTest.settle();
		} finally {
			System.clearProperty("stub.location");
		}
		assertTrue(ShadowToast.showedToast("正在定位..."));
		assertEquals("大理市", PerfHelper.getStringData("loc_city"));
		assertEquals(25612800, PerfHelper.getIntData("loc_lat"), 1);
		// The location button sets zoom back to 16 after the earlier zoom-outs left it at 3.
		assertEquals(16f, main.mapView.getZoomLevel(), 0f);
		assertEquals(25612800, main.mapView.getMapCenter().getLatitudeE6(), 10);

		ImageView traffic = (ImageView) main.findViewById(R.id.traffic_map_button);
		traffic.performClick();
		AppTest.settle();
		assertTrue(ShadowToast.showedToast("开启实时地图"));
		// The icon's source resource switches between two ids as traffic is turned on and off.
		assertEquals(0x7f020101, shadowOf(traffic.getDrawable()).getCreatedFromResId());
		assertTrue(main.findViewById(R.id.map_traffic_tips).isShown());
		traffic.performClick();
		AppTest.settle();
		assertTrue(ShadowToast.showedToast("关闭实时地图"));
		assertEquals(0x7f020100, shadowOf(traffic.getDrawable()).getCreatedFromResId());
		assertFalse(main.findViewById(R.id.map_traffic_tips).isShown());
	}

	@Test
	public void noticesShowOnceOnStartAndOnEveryTap() {
		MainActivity main = home();
		assertEquals(7, PerfHelper.getIntData("p_ky_days"));
		List<Dialog> notices = dialogs("暑期道路客运加班计划");
		assertEquals(1, notices.size());
		// The shown notice's id is recorded in p_gg_id, and that record is what keeps the second
		// start from popping the notice up again.
		assertTrue(PerfHelper.getStringData("p_gg_id").contains("#1;"));
		MyGallery gallery = (MyGallery) notices.get(0).findViewById(R.id.nt_gallery);
		assertEquals(16, gallery.getCount());
		// Moves the gallery to the second of its 16 notices; settling lets the selected view
		// update.
		gallery.setSelection(1);
		AppTest.settle();
		assertEquals(1, gallery.getSelectedItemPosition());
		assertTrue(AppTest.texts(gallery.getSelectedView()).contains("客运站新增自助售票机"));
		assertFalse("all notices shown, no link to the list", gallery.getSelectedView().findViewById(R.id.nt_detail_btn).isShown());
		notices.get(0).dismiss();

		// A second MainActivity in the same test shares the stored preferences, so the recorded
		// notice id suppresses the popup.
		MainActivity again = home();
		assertTrue("no new notice, no popup on start", dialogs("暑期道路客运加班计划").isEmpty());
		// Clicking the view with this id opens the notice dialog again even though the notice is
		// already recorded.
		again.findViewById(2131362115).performClick();
		AppTest.settle();
		assertEquals(1, dialogs("暑期道路客运加班计划").size());
	}

	@Test
	public void offlinePromptOpensOfflineMapsOrStaysQuiet() {
		MainActivity main = home();
		AlertDialog prompt = (AlertDialog) dialogs("是否下载离线地图,可以节省地图访问流量！").get(0);
		// The negative button is the one that opens the offline maps screen.
		prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		AppTest.settle();
		assertEquals(OfflineActivity.class.getName(), nextScreen(main));

		main = home();
		prompt = (AlertDialog) dialogs("是否下载离线地图,可以节省地图访问流量！").get(0);
		prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppTest.settle();
		// The positive button stores offline_ts as "0", and after that a start does not prompt
		// again.
		assertEquals("0", PerfHelper.getStringData("offline_ts"));
		// Clears the recorded dialogs so that only the third start's dialogs are searched.
		ShadowDialog.reset();
		home();
		assertTrue(dialogs("是否下载离线地图").isEmpty());
	}

	@Test
	public void backTwiceWithinTwoSecondsExits() {
		MainActivity main = home();
		// The first back press only shows the toast and leaves the screen running.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		// The second press comes with no looper time passing in between; it ends the process with
		// status 0, which exitStatus catches.
		assertEquals(0, exitStatus(() -> main.onKeyDown(KeyEvent.KEYCODE_BACK, null)));
		assertTrue(main.isFinishing());
	}

	/**
	 * Drains the queued started intents, skipping those without a component and those whose class
	 * name contains Service. It returns the first remaining class name, or null once the queue is
	 * empty, and each call consumes what it reads.
	 */
	private static String nextScreen(MainActivity main) {
		Intent next;
		while ((next = AppTest.next(main)) != null)
			if (next.getComponent() != null && !next.getComponent().getClassName().contains("Service"))
				return next.getComponent().getClassName();
		return null;
	}

	/** Runs the action and returns the status it ends the process with (-1 if it does not). */
	@SuppressWarnings("removal")
	static int exitStatus(Runnable action) {
		// A one-element array lets the anonymous SecurityManager record the code, since it may
		// capture only effectively final locals.
		final int[] status = {-1};
		SecurityManager before = System.getSecurityManager();
		// checkExit stores the code and throws instead of allowing the exit, so System.exit comes
		// back here as a SecurityException.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int code) {
				status[0] = code;
				throw new SecurityException("exit " + code);
			}

			// Every other permission is allowed, so the action can run and the previous manager
			// can be set back.
			@Override
			public void checkPermission(java.security.Permission perm) {
			}
		});
		try {
			action.run();
		} catch (SecurityException e) {
			assertNotNull(e.getMessage());
		} finally {
			// Restored in finally, so later tests run under whatever manager was in place before.
			System.setSecurityManager(before);
		}
		// Stays -1 when the action returns without calling System.exit.
		return status[0];
	}
}
