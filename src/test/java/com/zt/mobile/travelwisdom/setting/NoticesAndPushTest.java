/*
 * Exercises the notice list, the push list with its push switch, and a push's detail page. Loads
 * finish asynchronously, so waitForRows settles the app until the list holds a given number of
 * rows. pull and scrollToEnd drive the list the way a finger would. Row positions are offset by
 * getHeaderViewsCount because the list's adapter and performItemClick count header views. The
 * tests compare a first page against pageSize and against 15 rows, and expect a second page to
 * bring the count to 16 and drop the footer.
 */
package com.zt.mobile.travelwisdom.setting;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import com.zt.mobile.travelwisdom.AppTest;
import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.entity.Proclamation;
import com.zt.mobile.travelwisdom.util.PerfHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Notices, the push list and switch, and a push's page. */
@RunWith(RobolectricTestRunner.class)
public class NoticesAndPushTest {

	@Before
	public void setUp() throws Exception {
		AppTest.boot();
	}

	/**
	 * Gives up after 15 settles, so a list that never fills fails on the asserts instead of
	 * hanging; the final settle lets work queued by the last rows finish. With rows 3 and a list
	 * already holding more, only that final settle runs.
	 */
	private static void waitForRows(ListView list, int rows) {
		for (int i = 0; i < 15 && (list.getAdapter() == null || list.getAdapter().getCount() < rows); i++) {
			AppTest.settle();
		}
		AppTest.settle();
	}

	/** A finger pulling the list down from its top. */
	private static void pull(ListView list) {
		// All three events share down time t; the finger moves from y 10 to y 200 at x 10, a 190
		// pixel drag downward, with the move and up 50 and 100 ms after it.
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 200, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 200, 0));
	}

	/** The user scrolls to the end of the list and waits for the next page to come in. */
	private static void scrollToEnd(ListView list, int rows) {
		// Selecting the last adapter position scrolls the list to its end, which brings on the
		// next page; waitForRows then waits until the count reaches rows.
		list.setSelection(list.getAdapter().getCount() - 1);
		waitForRows(list, rows);
	}

	@Test
	public void noticesListExpandsARowAndRefreshes() {
		ProclamationListActivity notices = AppTest.open(ProclamationListActivity.class, new Intent());
		ListView list = (ListView) notices.findViewById(R.id.list);
		waitForRows(list, 3);
		String all = AppTest.texts(list);
		assertTrue(all, all.contains("客运站新增自助售票机"));
		// The activity's own adapter holds only notices, so its count is compared with pageSize
		// directly, without headers or footer.
		assertEquals(notices.pageSize, notices.adapter.getCount());

		int first = list.getHeaderViewsCount();
		// first is the first notice row after the headers; clicking it expands that row's detail.
		list.performItemClick(null, first, 0);
		AppTest.settle();
		View row = list.getAdapter().getView(first, null, list);
		assertEquals(View.VISIBLE, row.findViewById(R.id.proc_detail).getVisibility());
		String expanded = AppTest.texts(row);
		assertTrue(expanded, expanded.startsWith("暑期道路客运加班计划\n2025-06-19\n") && expanded.split("\n").length > 2);
		// Clicking the second row must collapse the first, so only one row is expanded at a time.
		list.performItemClick(null, first + 1, 1);
		AppTest.settle();
		assertEquals(View.GONE, list.getAdapter().getView(first, null, list).findViewById(R.id.proc_detail).getVisibility());
		assertTrue(AppTest.texts(list.getAdapter().getView(first + 1, null, list)).contains("支持身份证购票、取票。"));

		// two pulls at once: the second finds the first still loading and leaves the list as it is
		ShadowToast.reset();
		// The two pulls are dispatched back to back with no settle between them, so the second
		// arrives while the first load still runs.
		pull(list);
		pull(list);
		waitForRows(list, 3);
		AppTest.settle();
		assertEquals(notices.pageSize, notices.adapter.getCount());
		// No toast and a hidden loading view show the overlapping refresh ended without an error
		// message or a spinner left on screen.
		assertEquals(0, ShadowToast.shownToastCount());
		assertEquals(View.GONE, notices.findViewById(R.id.loading_ui).getVisibility());
	}

	@Test
	public void pushListSwitchAndDetail() {
		// Stored as false, the switch still shows on, so this key holds true for push off; the
		// settings test sets it true to see 已关闭.
		PerfHelper.setInfo("p_push_switcher", false);
		PushListActivity pushes = AppTest.open(PushListActivity.class, new Intent());
		ListView list = (ListView) pushes.findViewById(R.id.list);
		waitForRows(list, 3);
		assertTrue(AppTest.texts(list), AppTest.texts(list).startsWith("G56杭瑞高速隧道维修\n2025-06-18 20:00\n楚雄至大理方向K2180处封闭施工。"));

		ImageView pushSwitch = (ImageView) pushes.findViewById(R.id.push_switcher);
		assertEquals(R.drawable.switch_on, shadowOf(pushSwitch.getDrawable()).getCreatedFromResId());
		pushSwitch.performClick();
		AppTest.settle();
		assertEquals("消息推送已关闭", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.switch_off, shadowOf(pushSwitch.getDrawable()).getCreatedFromResId());
		// After the first click JPush must report push stopped; the second click must resume it.
		assertTrue(cn.jpush.android.api.JPushInterface.isPushStopped(RuntimeEnvironment.getApplication()));
		pushSwitch.performClick();
		AppTest.settle();
		assertEquals("消息推送已开启", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.switch_on, shadowOf(pushSwitch.getDrawable()).getCreatedFromResId());
		assertFalse(cn.jpush.android.api.JPushInterface.isPushStopped(RuntimeEnvironment.getApplication()));

		// First push row after the headers; the click must start PushDetailActivity carrying the
		// clicked Proclamation.
		list.performItemClick(null, list.getHeaderViewsCount(), 0);
		Intent intent = AppTest.next(pushes);
		assertEquals(PushDetailActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("G56杭瑞高速隧道维修", ((Proclamation) intent.getSerializableExtra("data")).title);
		PushDetailActivity detail = AppTest.open(PushDetailActivity.class, intent);
		// The page reaches the WebView asynchronously, so the test settles up to 10 times until
		// loadDataWithBaseURL has been called.
		for (int i = 0; i < 10 && shadowOf((WebView) detail.findViewById(R.id.content_web)).getLastLoadDataWithBaseURL() == null; i++) {
			AppTest.settle();
		}
		String page = shadowOf((WebView) detail.findViewById(R.id.content_web)).getLastLoadDataWithBaseURL().data;
		// the template's place-holders are hidden in the code (replace("", ...)): only the content's presence is checked
		assertTrue(page.contains("6月18日22:00至6月30日6:00封闭"));
	}

	/** A pull, and the end of the list reached while it still loads (the list's two callbacks at once): the first page shows. */
	@Test
	public void aSecondLoadWhileOneRunsKeepsItsRows() {
		PushListActivity pushes = AppTest.open(PushListActivity.class, new Intent());
		ProclamationListActivity notices = AppTest.open(ProclamationListActivity.class, new Intent());
		ListView pushList = (ListView) pushes.findViewById(R.id.list);
		ListView noticeList = (ListView) notices.findViewById(R.id.list);
		waitForRows(pushList, 15);
		waitForRows(noticeList, 15);
		// Refresh and load-more are called directly and back to back, so the second starts while
		// the first still loads; both lists must end with 15 rows and no visible loading view.
		pushes.onRefresh();
		pushes.onLoadMore();
		notices.onRefresh();
		notices.onLoadMore();
		AppTest.settle();
		assertEquals(View.GONE, pushes.findViewById(R.id.loading_ui).getVisibility());
		assertEquals(View.GONE, notices.findViewById(R.id.loading_ui).getVisibility());
		assertEquals(15, pushes.adapter.getCount());
		assertEquals(15, notices.adapter.getCount());
	}

	@Test
	public void noticesLoadTheirSecondPageAtTheEnd() {
		ProclamationListActivity notices = AppTest.open(ProclamationListActivity.class, new Intent());
		ListView list = (ListView) notices.findViewById(R.id.list);
		waitForRows(list, 15);
		assertEquals(15, notices.adapter.getCount());
		assertFalse(AppTest.texts(list).contains("国庆假期客运总结"));
		// A single footer is present while more pages can load, and the view held in headerView
		// shows the loading_more string.
		assertEquals(1, list.getFooterViewsCount());
		assertEquals(notices.getString(R.string.loading_more) + "\n", AppTest.texts(notices.headerView));

		// Waits for the list to report 16 rows; the 16th notice then sits at headers plus 15, and
		// the footer is gone once the second page is in.
		scrollToEnd(list, 16);
		assertEquals(16, notices.adapter.getCount());
		assertTrue(AppTest.texts(list.getAdapter().getView(list.getHeaderViewsCount() + 15, null, list)).startsWith("国庆假期客运总结\n2024-10-09"));
		assertEquals(0, list.getFooterViewsCount());
	}

	@Test
	public void pushListLoadsItsSecondPageAtTheEnd() {
		PushListActivity pushes = AppTest.open(PushListActivity.class, new Intent());
		ListView list = (ListView) pushes.findViewById(R.id.list);
		waitForRows(list, 15);
		assertEquals(15, pushes.adapter.getCount());
		assertEquals(1, list.getFooterViewsCount());
		assertEquals(pushes.getString(R.string.loading_more) + "\n", AppTest.texts(pushes.headerView));

		// the "loading more" row at the end is no push: a tap on it opens nothing
		list.performItemClick(pushes.headerView, list.getHeaderViewsCount() + 15, 0);
		assertNull(AppTest.next(pushes));

		scrollToEnd(list, 16);
		assertEquals(16, pushes.adapter.getCount());
		assertEquals("春运返程高峰提示\n2025-02-05 07:30\n春运返程高峰，昆明西部客运站增开加班车。\n",
				AppTest.texts(list.getAdapter().getView(list.getHeaderViewsCount() + 15, null, list)));
		assertEquals(0, list.getFooterViewsCount());
	}
}
