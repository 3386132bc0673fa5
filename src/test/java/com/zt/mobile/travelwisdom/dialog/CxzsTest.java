/*
 * Robolectric tests drive the travel-helper flow from the home screen through the group menu, the
 * sub-option screen and the announcement viewer. They check the intent each tap queues and the
 * page the viewer loads. Each test opens activities one at a time from the intent the previous
 * screen queued, read with AppTest.next. Viewer loads are awaited by polling the shared progress
 * dialog in MyUtils.mypDialog, so page contents are read only after that dialog has closed or
 * fifty settle rounds have passed.
 */
package com.zt.mobile.travelwisdom.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.zt.mobile.travelwisdom.AppTest;
import com.zt.mobile.travelwisdom.MainActivity;
import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.util.MyUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The travel helper: menu, sub-options, the announcement viewer with its dates and tabs. */
@RunWith(RobolectricTestRunner.class)
public class CxzsTest {

	@Before
	public void setUp() throws Exception {
		// Runs AppTest.boot before every test, so each test opens its own screens from the start.
		AppTest.boot();
	}

	/**
	 * Depth-first search for the first TextView whose text equals the string exactly, children in
	 * index order; returns null when no view matches.
	 */
	private static View find(View root, String text) {
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString()))
			return root;
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = find(((ViewGroup) root).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}

	private CxzsActivity openMenu() {
		MainActivity home = AppTest.open(MainActivity.class, new Intent());
		// The numeric view id is used as it stands; tapping it on the home screen is expected to
		// queue the intent for the menu.
		home.findViewById(2131362120).performClick();
		Intent toMenu = AppTest.next(home);
		// Checks the target before opening it, so a wrong route fails here and not inside the
		// menu's setup.
		assertEquals(CxzsActivity.class.getName(), toMenu.getComponent().getClassName());
		return AppTest.open(CxzsActivity.class, toMenu);
	}

	private Intent tapGroup(CxzsActivity menu, int group) {
		ExpandableListView list = (ExpandableListView) menu.findViewById(R.id.expandableListViewFront);
		// getChildAt(group) assumes the group rows are the list's first children, in group order;
		// the position passed equals the group index, with id 0.
		list.performItemClick(list.getChildAt(group), group, 0);
		// The result is the intent the menu queued in answer to the tap, which the caller opens or
		// inspects.
		return AppTest.next(menu);
	}

	/** Waits (real time) until the announcement requests have answered. */
	private CxzsViewActivity openViewer(Intent intent) {
		CxzsViewActivity viewer = AppTest.open(CxzsViewActivity.class, intent);
		// The viewer starts its announcement requests while opening, so the wait must follow the
		// open before any page is read.
		settleLoads();
		return viewer;
	}

	private static void settleLoads() {
		// Stops after fifty rounds or as soon as the dialog is null or hidden; a load that never
		// ends is left for the later assertions to report.
		for (int i = 0; i < 50 && MyUtils.mypDialog != null && MyUtils.mypDialog.isShowing(); i++)
			AppTest.settle();
	}

	private static String page(Activity viewer) {
		ShadowWebView web = shadowOf((WebView) viewer.findViewById(R.id.cscxwebview));
		// Returns the HTML from the last loadDataWithBaseURL call, or null when nothing was loaded
		// that way, as when the viewer loads only an asset URL.
		return web.getLastLoadDataWithBaseURL() == null ? null : web.getLastLoadDataWithBaseURL().data;
	}

	private static String rightButton(Activity viewer) {
		// This view's text is the selected announcement date, such as "06-20", and tapping it
		// opens the date list.
		return ((TextView) viewer.findViewById(2131362152)).getText().toString();
	}

	@Test
	public void menuGroupsOpenTheirScreens() {
		CxzsActivity menu = openMenu();
		String shown = AppTest.texts(menu);
		// All five group labels must appear in the menu's visible text; the assertion message
		// prints that text on failure.
		for (String group : new String[] { "全省公路路况信息", "全省公路通行情况", "综合交通运输信息", "昆明市交通运输", "气象信息服务" })
			assertTrue(shown, shown.contains(group));

		Intent highway = tapGroup(menu, 0);
		assertEquals(CxzsItemActivity.class.getName(), highway.getComponent().getClassName());
		CxzsItemActivity items = AppTest.open(CxzsItemActivity.class, highway);
		shown = AppTest.texts(items);
		assertTrue(shown, shown.contains("全省公路路况信息") && shown.contains("高速公路") && shown.contains("干线公路"));
		// Group 0's screen must not show 铁路运输, an option the second test reaches under group 2.
		assertFalse(shown, shown.contains("铁路运输"));

		Intent city = tapGroup(menu, 3);
		items = AppTest.open(CxzsItemActivity.class, city);
		shown = AppTest.texts(items);
		assertTrue(shown, shown.contains("公交车") && shown.contains("出租车"));
		find(items.getWindow().getDecorView(), "公交车").performClick();
		Intent toViewer = AppTest.next(items);
		// Tapping 公交车 under group 3 must queue the viewer with type 13 and gtype 2 and finish the
		// sub-option screen.
		assertEquals(13, toViewer.getIntExtra("type", 0));
		assertEquals(2, toViewer.getIntExtra("gtype", -1));
		assertTrue(items.isFinishing());

		// Groups 1 and 4 skip the sub-option screen: group 1 goes straight to the viewer with type
		// 10, and group 4 goes to the weather screen.
		Intent traffic = tapGroup(menu, 1);
		assertEquals(CxzsViewActivity.class.getName(), traffic.getComponent().getClassName());
		assertEquals(10, traffic.getIntExtra("type", 0));
		assertEquals(WeatherDetailActivity.class.getName(), tapGroup(menu, 4).getComponent().getClassName());
	}

	@Test
	public void announcementsByDateAndTab() {
		// This test opens the menu directly rather than through the home screen.
		CxzsActivity menu = AppTest.open(CxzsActivity.class, new Intent(RuntimeEnvironment.getApplication(), CxzsActivity.class));
		CxzsItemActivity items = AppTest.open(CxzsItemActivity.class, tapGroup(menu, 2));
		find(items.getWindow().getDecorView(), "铁路运输").performClick();
		CxzsViewActivity viewer = openViewer(AppTest.next(items));
		String shown = AppTest.texts(viewer);
		assertTrue(shown, shown.contains("道路运输") && shown.contains("民航运输") && shown.contains("水路运输"));
		// Once the loads settle, the right button shows the newest date, and the page holds that
		// date's announcement text.
		assertEquals("06-20", rightButton(viewer));
		assertNotNull(page(viewer));
		assertTrue(page(viewer).contains("昆明站、昆明南站今日增开临时旅客列车8对。"));

		// the tab 道路运输 (type 1) has two dates: the newest first, the older one from the date menu
		viewer.findViewById(R.id.btnTabOne).performClick();
		settleLoads();
		assertEquals("06-20", rightButton(viewer));
		assertTrue(page(viewer).contains("全省道路客运运行平稳"));
		viewer.findViewById(2131362152).performClick();
		// popupList is read straight from the viewer once the date button has been tapped, with
		// one row per available date.
		ListView dates = viewer.popupList;
		assertEquals(2, dates.getAdapter().getCount());
		// Position 1 is the older of the two dates; after the reload the button and the page both
		// switch to it.
		dates.performItemClick(dates.getAdapter().getView(1, null, dates), 1, 1);
		settleLoads();
		assertEquals("06-13", rightButton(viewer));
		assertTrue(page(viewer).contains("滇西北部分班线发车时间可能调整"));

		// 轨道交通 (type 14) has no dates: the empty page
		CxzsItemActivity city = AppTest.open(CxzsItemActivity.class, tapGroup(menu, 3));
		find(city.getWindow().getDecorView(), "轨道交通").performClick();
		viewer = openViewer(AppTest.next(city));
		// With no dates the viewer loads a bundled asset URL instead of HTML data, and the
		// progress dialog must still be closed afterwards.
		assertEquals("file:///android_asset/no_data.html", shadowOf((WebView) viewer.findViewById(R.id.cscxwebview)).getLastLoadedUrl());
		assertFalse(MyUtils.mypDialog.isShowing());
	}
}
