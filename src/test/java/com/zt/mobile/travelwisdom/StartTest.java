/*
 * Robolectric tests of the app's start. StartActivity fills the preferences from the telephony
 * shadow and from the location it receives, then after a delay starts HelpActivity on a first
 * start and MainActivity on later starts. freshInstall resets PerfHelper's cached static helper so
 * the preferences are read anew, and HomeTest and UpdateTest call it too. The splash helper boots,
 * sets the device id, SIM operator, network operator name and network type, and then builds the
 * splash. This lets each test vary the operator and network type and check them against the stored
 * strings.
 */
package com.zt.mobile.travelwisdom;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import com.zt.mobile.travelwisdom.cjcx.CjcxActivity;
import com.zt.mobile.travelwisdom.cscx.CscxActivity;
import com.zt.mobile.travelwisdom.csfw.PoiNearSearchList;
import com.zt.mobile.travelwisdom.dialog.CxzsActivity;
import com.zt.mobile.travelwisdom.setting.HelpActivity;
import com.zt.mobile.travelwisdom.setting.SettingsActivity;
import com.zt.mobile.travelwisdom.util.PerfHelper;
import com.zt.mobile.travelwisdom.view.MyGallery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app starts as the launcher starts it, the splash fills the preferences and jumps, on the first start through the help pages, to the home screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/** A fresh install: the preferences helper reads this run's (empty) preferences, as in a new process. */
	public static void freshInstall() throws Exception {
		// Nulling the static field makes PerfHelper create its helper again from the current
		// application on next use; this only drops the cached helper.
		java.lang.reflect.Field helper = PerfHelper.class.getDeclaredField("helper");
		helper.setAccessible(true);
		helper.set(null, null);
	}

	private StartActivity splash(String simOperator, int networkType) throws Exception {
		AppTest.boot();
		// The telephony values are set before the activity is built, and the assertions right
		// after setup show the splash has already stored them.
		TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setDeviceId("861234567890123");
		shadowOf(tm).setSimOperator(simOperator);
		shadowOf(tm).setNetworkOperatorName("Robolectric");
		shadowOf(tm).setNetworkType(networkType);
		return Robolectric.buildActivity(StartActivity.class).setup().get();
	}

	@Test
	public void splashFillsPreferencesAndOpensHome() throws Exception {
		// The Robolectric application is the app's own ShareApplication, taken from its manifest.
		assertTrue(RuntimeEnvironment.getApplication() instanceof ShareApplication);
		freshInstall();
		StartActivity splash = splash("46000", TelephonyManager.NETWORK_TYPE_HSDPA);
		assertTrue(AppTest.texts(splash).contains("云南出行"));
		// The splash stores the screen's width and height as positive values during setup.
		assertTrue(PerfHelper.getIntData("p_phonew_setting") > 0);
		assertTrue(PerfHelper.getIntData("p_phoneh_setting") > 0);
		assertEquals("昆明市", PerfHelper.getStringData("loc_city"));
		assertEquals(25045000, PerfHelper.getIntData("loc_lat"), 1);
		assertEquals(102728000, PerfHelper.getIntData("loc_lng"), 1);
		assertEquals("861234567890123", PerfHelper.getStringData("devicenumber"));
		// The operator name is stored URL-encoded, and the value depends on the SIM operator code;
		// other codes are checked in the last test.
		assertEquals("%E4%B8%AD%E5%9B%BD%E7%A7%BB%E5%8A%A8", PerfHelper.getStringData("operators"));
		// HSDPA is stored as 3G_HSDPA; the last test shows LTE stored as sim and EDGE as 2G_EDGE.
		assertEquals("3G_HSDPA", PerfHelper.getStringData("contype"));
		assertEquals("1.0", PerfHelper.getStringData("programversion"));
		assertTrue(PerfHelper.getBooleanData("p_shake_switcher"));

		// At 2500 ms no screen has been started; another 600 ms, 3100 in all, brings the jump, so
		// the splash's delay lies between the two.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
		assertNull(AppTest.next(splash));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		Intent help = AppTest.next(splash);
		assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
		// The help intent carries FLAG_ACTIVITY_CLEAR_TOP, and the splash finishes itself after
		// starting it.
		assertTrue((help.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(splash.isFinishing());

		HelpActivity pages = AppTest.open(HelpActivity.class, help);
		// Opening the help pages sets p_first_show_help to true.
		assertTrue(PerfHelper.getBooleanData("p_first_show_help"));
		pages.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		Intent home = AppTest.next(pages);
		assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
		assertTrue(pages.isFinishing());

		MainActivity main = AppTest.open(MainActivity.class, home);
		String texts = AppTest.texts(main);
		for (String button : new String[] {"城市出行", "长途客运", "周边服务", "出行助手", "公告"})
			assertTrue(button, texts.contains(button));
		assertEquals("云南出行", ((TextView) main.findViewById(2131362151)).getHint().toString());
		Button settings = (Button) main.findViewById(2131362152);
		assertEquals("设置", settings.getHint().toString());
		// Earlier started intents are cleared so that next returns the one each click starts.
		shadowOf(main).clearNextStartedActivities();
		settings.performClick();
		assertEquals(SettingsActivity.class.getName(), AppTest.next(main).getComponent().getClassName());
		// Each numeric id is paired with the screen at the same index; every click is checked
		// before the next one, and next consumes the intent it reads.
		int[] ids = {2131362117, 2131362118, 2131362119, 2131362120};
		Class<?>[] screens = {CscxActivity.class, CjcxActivity.class, PoiNearSearchList.class, CxzsActivity.class};
		for (int i = 0; i < ids.length; i++) {
			main.findViewById(ids[i]).performClick();
			assertEquals(screens[i].getName(), AppTest.next(main).getComponent().getClassName());
		}
	}

	/** Later starts go from the splash straight home, and keep the shake switch as the settings left it. */
	@Test
	public void secondStartGoesHomeAndKeepsShakeOff() throws Exception {
		freshInstall();
		StartActivity first = splash("46000", TelephonyManager.NETWORK_TYPE_HSDPA);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		// Three seconds of looper time let the first start's jump to the help pages happen.
		HelpActivity pages = AppTest.open(HelpActivity.class, AppTest.next(first));
		((MyGallery) pages.findViewById(R.id.gallery)).performItemClick(null, 2, 2);
		assertEquals(MainActivity.class.getName(), AppTest.next(pages).getComponent().getClassName());
		// The settings screen turns the shake switch, stored as true by the splash, to false.
		SettingsActivity settings = AppTest.open(SettingsActivity.class, new Intent());
		settings.findViewById(R.id.shake_switcher).performClick();
		assertFalse(PerfHelper.getBooleanData("p_shake_switcher"));

		// boot drops only the cached helper, not the stored preferences. The second start
		// therefore goes straight to MainActivity and leaves the shake switch false.
		StartActivity second = splash("46000", TelephonyManager.NETWORK_TYPE_HSDPA);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(MainActivity.class.getName(), AppTest.next(second).getComponent().getClassName());
		assertFalse(PerfHelper.getBooleanData("p_shake_switcher"));
	}

	@Test
	public void withoutFixTheDefaultCityIsStoredAndOtherOperatorsAreNamed() throws Exception {
		freshInstall();
		// With the fix set to 0,0, the splash stores the default city name and coordinates checked
		// below; the property is cleared in finally.
		System.setProperty("stub.location", "0,0");
		try {
			splash("46001", TelephonyManager.NETWORK_TYPE_LTE);
			assertEquals("昆明", PerfHelper.getStringData("loc_city"));
			assertEquals(25055862, PerfHelper.getIntData("loc_lat"));
			assertEquals(102715208, PerfHelper.getIntData("loc_lng"));
			assertEquals("%E4%B8%AD%E5%9B%BD%E8%81%94%E9%80%9A", PerfHelper.getStringData("operators"));
			// An LTE network is stored as sim rather than as a generation-prefixed name.
			assertEquals("sim", PerfHelper.getStringData("contype"));
			// A second splash in the same test rewrites operators and contype; for this code the
			// stored name ends with the network operator name set in splash.
			splash("310260", TelephonyManager.NETWORK_TYPE_EDGE);
			assertEquals("%E5%85%B6%E4%BB%96%3ARobolectric", PerfHelper.getStringData("operators"));
			assertEquals("2G_EDGE", PerfHelper.getStringData("contype"));
		} finally {
			System.clearProperty("stub.location");
		}
	}
}
