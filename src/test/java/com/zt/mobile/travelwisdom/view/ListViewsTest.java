/*
 * Two Robolectric tests of list views. One opens RouteDetailActivity with a two-step walking route
 * in its Intent extras, checks that the list's single header row is hidden and not tappable, and
 * taps the first step. The other calls PinnedHeaderListView.finishRefresh and checks that the
 * refresh time lands in a preference keyed by the tag.
 */
package com.zt.mobile.travelwisdom.view;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.zt.mobile.travelwisdom.AppTest;
import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.StartTest;
import com.zt.mobile.travelwisdom.cscx.RouteDetailActivity;
import com.zt.mobile.travelwisdom.util.PerfHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** XListView keeps its (hidden, untappable) refresh header at position 0; PinnedHeaderListView keeps its last refresh time. */
@RunWith(RobolectricTestRunner.class)
public class ListViewsTest {

	@Test
	public void firstRouteStepIsTappableBelowTheHeader() throws Exception {
		AppTest.boot();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RouteDetailActivity.class);
		intent.putExtra("type", 2);
		intent.putExtra("titleInfo", "步行方案");
		intent.putExtra("time", "12分钟");
		intent.putExtra("distance", "800米");
		// Each point string is one route step; the first, "走 - 200米", is the row the test later
		// taps.
		intent.putStringArrayListExtra("points", new ArrayList<String>(Arrays.asList("走 - 200米", "右转 - 600米")));
		RouteDetailActivity detail = AppTest.open(RouteDetailActivity.class, intent);
		ListView list = (ListView) detail.findViewById(R.id.lvResult);
		// The header sits at list position 0 with zero height and is disabled, so the first step
		// is child and position 1.
		assertEquals(1, list.getHeaderViewsCount());
		assertFalse("the hidden header is no row to tap", list.getAdapter().isEnabled(0));
		assertEquals(0, list.getChildAt(0).getHeight());
		assertTrue(AppTest.texts(list.getChildAt(1)).contains("200米"));
		// Tapping position 1 finishes the activity with RESULT_OK and point 0: the step index is
		// the list position minus the one header.
		list.performItemClick(list.getChildAt(1), 1, 0);
		assertTrue(detail.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
		assertEquals(0, shadowOf(detail).getResultIntent().getIntExtra("point", -1));
	}

	@Test
	public void finishedRefreshStoresItsTimeUnderTheTag() throws Exception {
		// freshInstall leaves the brand_list key unset, so the final check shows the time is
		// stored only under the tag passed in.
		StartTest.freshInstall();
		PinnedHeaderListView list = new PinnedHeaderListView(RuntimeEnvironment.getApplication());
		list.finishRefresh("city_list");
		// The key is "pull_update_time" followed by the tag, and the stored text starts with
		// "最后更新：".
		assertTrue(PerfHelper.getStringData("pull_update_time" + "city_list").startsWith("最后更新："));
		assertEquals("", PerfHelper.getStringData("pull_update_time" + "brand_list"));
	}
}
