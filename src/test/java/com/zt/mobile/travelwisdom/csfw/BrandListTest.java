/*
 * Checks the 4S shop brand filter under Robolectric. The test opens the nearby map search for 4S
 * shops in 昆明, reads the result rows through results and opens BrandListActivity from the rank
 * button. It jumps the brand list through the letter index bar with jump, then picks 宝马. The
 * picker's result is passed back by hand, and the shop list shrinks to that brand.
 */
package com.zt.mobile.travelwisdom.csfw;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zt.mobile.travelwisdom.AppTest;
import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.util.MyUtils;
import com.zt.mobile.travelwisdom.entity.Brands;
import com.zt.mobile.travelwisdom.view.PinnedHeaderListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 4S-shop brand picker, opened from the 4S shop results, and the filter it sets. */
@RunWith(RobolectricTestRunner.class)
public class BrandListTest {

	@Before
	public void setUp() throws Exception {
		AppTest.boot();
	}

	/** The rows of the result list as a user reads them, once the search has answered (real time: the first request loads the HTTP classes). */
	private String results(ZbfwActivity map) {
		// Settles up to 50 times while the progress dialog shows or the loading layout is visible,
		// then reads whatever rows exist.
		for (int i = 0; i < 50 && (MyUtils.mypDialog != null && MyUtils.mypDialog.isShowing()
				|| map.findViewById(R.id.searchLoadLayout).getVisibility() == View.VISIBLE); i++)
			AppTest.settle();
		ListView list = (ListView) map.findViewById(R.id.searchList);
		ListAdapter adapter = list.getAdapter();
		StringBuilder out = new StringBuilder();
		// The adapter is null until results arrive; the loop then returns an empty string instead
		// of failing.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++)
			out.append(AppTest.texts(adapter.getView(i, null, list)));
		return out.toString();
	}

	/** Touches the index bar on the given letter and returns the brand at the top of the list. */
	private Brands jump(BrandListActivity picker, String letter) {
		LinearLayout bar = (LinearLayout) picker.findViewById(R.id.leter_bar);
		View cell = null;
		for (int i = 0; i < bar.getChildCount(); i++)
			if (letter.equals(((TextView) bar.getChildAt(i)).getText().toString()))
				cell = bar.getChildAt(i);
		// The touch lands at the vertical middle of the letter's cell and 10 px from the bar's
		// left edge, with down and up at the same point.
		float y = cell.getTop() + cell.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, y, 0));
		// Touching a letter writes it into the search box before the list moves.
		assertEquals(letter, ((TextView) picker.findViewById(R.id.searchbox)).getText().toString());
		PinnedHeaderListView list = (PinnedHeaderListView) picker.findViewById(R.id.brand_list);
		// Settled so the jump's scroll is applied before the first visible item is read.
		AppTest.settle();
		return (Brands) list.getItemAtPosition(list.getFirstVisiblePosition());
	}

	@Test
	public void pickBrandFiltersShops() {
		// typeId 10 with distance 0 and a centre given as E6 ints, as the map screen reads them.
		Intent toMap = new Intent().putExtra("keyword", "4S店").putExtra("typeId", 10).putExtra("distance", 0)
				.putExtra("centerLat", 25045000).putExtra("centerLon", 102728000).putExtra("city", "昆明");
		ZbfwActivity map = AppTest.open(ZbfwActivity.class, toMap);
		AppTest.settle();
		String rows = results(map);
		assertTrue(rows, rows.contains("奔驰") && rows.contains("宝马") && rows.contains("大众"));

		// The rank button on the result screen opens the brand picker.
		map.findViewById(R.id.rankButton).performClick();
		Intent toPicker = AppTest.next(map);
		assertEquals(BrandListActivity.class.getName(), toPicker.getComponent().getClassName());
		BrandListActivity picker = AppTest.open(BrandListActivity.class, toPicker);
		AppTest.settle();
		String shown = AppTest.texts(picker);
		assertTrue(shown, shown.contains("4S店品牌") && shown.contains("全部") && shown.contains("奥迪"));

		// the index bar lands on each letter's first brand; "#" on 全部
		assertEquals("B", jump(picker, "B").first);
		assertEquals("D", jump(picker, "D").first);
		// "#" lands on the 全部 entry rather than on a letter's first brand.
		assertEquals("全部", jump(picker, "#").name);

		PinnedHeaderListView list = (PinnedHeaderListView) picker.findViewById(R.id.brand_list);
		int position = -1;
		// The list also holds items that are not Brands, so those are skipped and the row named 宝马
		// is found by its name.
		for (int i = 0; i < list.getCount(); i++)
			if (list.getItemAtPosition(i) instanceof Brands && "宝马".equals(((Brands) list.getItemAtPosition(i)).name))
				position = i;
		list.performItemClick(null, position, 0);
		assertTrue(picker.isFinishing());
		// The picker answers with result code 7, not RESULT_OK, and 613 hands that same code back
		// to the map.
		assertEquals(7, shadowOf(picker).getResultCode());
		shadowOf(map).receiveResult(toPicker, 7, shadowOf(picker).getResultIntent());
		AppTest.settle();
		rows = results(map);
		// After the pick only 宝马 shops remain, and 奔驰 is gone.
		assertTrue(rows, rows.contains("宝马") && !rows.contains("奔驰"));
	}
}
