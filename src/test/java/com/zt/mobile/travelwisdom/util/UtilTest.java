/*
 * Robolectric tests of the app's utility classes on a booted app. They cover the two HTTP post
 * helpers against a known answer, an unknown method and a closed port, and the network-type codes
 * with the no-network dialog. They also check preference defaults, the seeded database helper and
 * its paging, and the distance, time, email and pinyin texts. setUp runs AppTest.boot and
 * StartTest.freshInstall before every test and keeps the Application for system services and
 * Intents.
 */
package com.zt.mobile.travelwisdom.util;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.zt.mobile.travelwisdom.AppTest;
import com.zt.mobile.travelwisdom.MainActivity;
import com.zt.mobile.travelwisdom.StartTest;
import com.zt.mobile.travelwisdom.entity.City;
import com.zt.mobile.travelwisdom.entity.MyLocation;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The rules the app rests on: server answers, network type, preferences, local database, texts, pinyin. */
@RunWith(RobolectricTestRunner.class)
public class UtilTest {
	private Application app;

	/**
	 * Runs before each test, so the keys that preferencesDefaultAndKeep expects to be unset and
	 * the table counts in the database test start from the same freshInstall state every time.
	 */
	@Before
	public void setUp() throws Exception {
		AppTest.boot();
		StartTest.freshInstall();
		app = RuntimeEnvironment.getApplication();
	}

	/**
	 * Pairs alternating key and value arguments, so params("chrcsdm", "kpxsts") gives the single
	 * pair chrcsdm=kpxsts and params() gives an empty list; an odd count fails on kv[i + 1].
	 */
	private static List<NameValuePair> params(String... kv) {
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		for (int i = 0; i < kv.length; i += 2)
			list.add(new BasicNameValuePair(kv[i], kv[i + 1]));
		return list;
	}

	@Test
	public void postsKeepOnlySuccessfulAnswersAndToastFailures() throws Exception {
		// Settles first so toasts queued by earlier work are in the baseline; the unchanged count
		// after the post shows a successful answer raises no toast.
		AppTest.settle();
		int toasts = ShadowToast.shownToastCount();
		String answer = HttpHelper.sendPost("http://service.example:9001/ynzhcx/serviceController/queryCsgl", params("chrcsdm", "kpxsts"));
		assertEquals(7, new JSONObject(answer).getJSONObject("data").getInt("chrcsz"));
		AppTest.settle();
		assertEquals(toasts, ShadowToast.shownToastCount());

		// An unknown method gives "" from both helpers, and only sendPost is checked for the
		// "服务器返回数据有误" toast.
		assertEquals("", HttpHelper.sendPost("http://service.example:9001/ynzhcx/serviceController/noSuchMethod", params()));
		AppTest.settle();
		assertEquals("服务器返回数据有误", ShadowToast.getTextOfLatestToast());
		assertEquals("", HttpHelper.sendPost1("http://service.example:9001/ynzhcx/serviceController/noSuchMethod", params()));

		// Binding port 0 takes a free port, and closing it at once leaves a port where the
		// connection below is refused.
		int closed;
		try (ServerSocket s = new ServerSocket(0)) {
			closed = s.getLocalPort();
		}
		// On a refused connection, sendPost swallows the failure into "" plus a network-failure
		// toast, while sendPost1 lets the IOException reach its caller.
		assertEquals("", HttpHelper.sendPost("http://127.0.0.1:" + closed + "/ynzhcx/x", params()));
		AppTest.settle();
		assertEquals("网络连接失败，请稍后重试", ShadowToast.getTextOfLatestToast());
		try {
			HttpHelper.sendPost1("http://127.0.0.1:" + closed + "/ynzhcx/x", params());
			fail("the silent post hands a refused connection to its caller");
		} catch (java.io.IOException expected) {
		}
	}

	@Test
	public void networkTypeAndNoNetworkDialog() {
		// getAPNType codes as checked here: Wi-Fi 1, mobile with no extra info 2, mobile whose
		// extra info is "CMNET" 3, no active network -1.
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertEquals(1, Common.getAPNType(app));
		NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
		shadowOf(cm).setActiveNetworkInfo(mobile);
		assertEquals(2, Common.getAPNType(app));
		shadowOf(mobile).setExtraInfo("CMNET");
		assertEquals(3, Common.getAPNType(app));
		shadowOf(cm).setActiveNetworkInfo(null);
		assertEquals(-1, Common.getAPNType(app));

		// With no active network, MainActivity shows an AlertDialog whose positive button reads
		// "设置网络". The loop picks it out of all shown dialogs, and if none matches, noNet stays
		// null and the click fails.
		MainActivity main = AppTest.open(MainActivity.class, new Intent(app, MainActivity.class));
		AlertDialog noNet = null;
		for (android.app.Dialog d : ShadowDialog.getShownDialogs())
			if (d instanceof AlertDialog && ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE) != null
					&& "设置网络".equals(((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).getText().toString()))
				noNet = (AlertDialog) d;
		noNet.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppTest.settle();
		Intent next;
		// Skips any other Intents MainActivity started until the wireless-settings one that the
		// positive button sends.
		do {
			next = AppTest.next(main);
		} while (next != null && !Settings.ACTION_WIRELESS_SETTINGS.equals(next.getAction()));
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, next.getAction());
	}

	@Test
	public void preferencesDefaultAndKeep() {
		// Unset keys read as "", 0, 0L and false, and the two-argument getIntData returns its
		// given default instead.
		assertEquals("", PerfHelper.getStringData("never_set"));
		assertEquals(0, PerfHelper.getIntData("never_set"));
		assertEquals(0L, PerfHelper.getLongData("never_set"));
		assertFalse(PerfHelper.getBooleanData("never_set"));
		assertEquals(5, PerfHelper.getIntData("never_set", 5));
		PerfHelper.setInfo("p_ky_days", 9);
		PerfHelper.setInfo("loc_city", "大理市");
		assertEquals(9, PerfHelper.getIntData("p_ky_days"));
		assertEquals("大理市", PerfHelper.getStringData("loc_city"));
		// getDefaultCity gives "昆明" for a province outside Yunnan, and the stored loc_city ("大理市")
		// when loc_province is "云南省".
		PerfHelper.setInfo("loc_province", "四川省");
		assertEquals("outside Yunnan the default city is Kunming", "昆明", Common.getDefaultCity());
		PerfHelper.setInfo("loc_province", "云南省");
		assertEquals("大理市", Common.getDefaultCity());
	}

	@Test
	public void databaseSeedsItsTablesAndKeepsRowsPaged() throws Exception {
		// Right after freshInstall the poi_type and brands tables already hold 64 and 31 rows.
		DBHelper db = DBHelper.getDBHelper();
		assertEquals(64, db.counts("poi_type", null));
		assertEquals(31, db.counts("brands", null));
		// Emptying location first makes the counts and pages below depend only on the twelve rows
		// inserted here.
		db.delete("location", null, null);
		// i % 2 makes the odd i (1, 3, 5, 7, 9, 11) type 1, six rows, each with lat 25000000 + i.
		for (int i = 1; i <= 12; i++) {
			MyLocation loc = new MyLocation(25000000 + i, 102000000 + i);
			loc.name = "地点" + i;
			loc.city = "昆明市";
			loc.type = i % 2;
			db.insertObject(loc, "location");
		}
		assertEquals(6, db.counts("location", "type=1"));
		// Pages are 0-based with 4 rows each: page 0 holds 地点1, 3, 5 and 7, page 1 holds 地点9 and
		// 11, so page1.get(1) is 地点11.
		ArrayList<Object> page0 = db.select("location", MyLocation.class, "type=1", 0, 4, null);
		ArrayList<Object> page1 = db.select("location", MyLocation.class, "type=1", 1, 4, null);
		assertEquals(4, page0.size());
		assertEquals(2, page1.size());
		MyLocation first = (MyLocation) page0.get(0);
		assertEquals("地点1", first.name);
		assertEquals(Integer.valueOf(25000001), first.lat);
		assertEquals("地点11", ((MyLocation) page1.get(1)).name);
		// This overload returns one column of the first matching row, or "" when no row matches.
		assertEquals("地点12", db.select("location", "name", "lat=?", new String[] {"25000012"}));
		assertEquals("", db.select("location", "name", "lat=?", new String[] {"1"}));
	}

	@Test
	public void distanceTimeAndPinyinTexts() throws Exception {
		// From 1000 m up, kilometres with one decimal (2345 gives 2.3公里). Below that, whole metres
		// cut down (12.7 gives 12米). 5 gives "10米内" and 0 gives "".
		assertEquals("1.5公里", BMapUtil.getDistance(1500));
		assertEquals("800米", BMapUtil.getDistance(800));
		assertEquals("", BMapUtil.getDistance(0));
		assertEquals("2.3公里", BMapUtil.getDistance(2345.0));
		assertEquals("12米", BMapUtil.getDistance(12.7));
		assertEquals("10米内", BMapUtil.getDistance(5.0));
		// Seconds become minutes rounded up (90 gives 2分钟), and 3900 seconds, 65 minutes, give
		// 1小时6分钟.
		assertEquals("2分钟", BMapUtil.getTime(90));
		assertEquals("1小时6分钟", BMapUtil.getTime(3900));
		assertTrue(BMapUtil.getEmail("user@example.com"));
		assertFalse(BMapUtil.getEmail("user.example.com"));

		// Upper-case pinyin with every reading of a many-reading character joined by ';' (重庆 gives
		// ZHONGQING;CHONGQING), a '#' in front of non-Chinese text, and "" for "".
		assertEquals("KUNMING", ToPinYin.getPinYinDuo("昆明"));
		assertEquals("ZHONGQING;CHONGQING", ToPinYin.getPinYinDuo("重庆"));
		assertEquals("#123", ToPinYin.getPinYinDuo("123"));
		assertEquals("", ToPinYin.getPinYinDuo(""));
		// The City constructor fills first and pinyin from the name, so 大理 gets D and both
		// readings of 大.
		City dali = new City("大理");
		assertEquals("D", dali.first);
		assertEquals("DALI;DAILI", dali.pinyin);
	}
}
