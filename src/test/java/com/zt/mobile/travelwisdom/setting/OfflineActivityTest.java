/*
 * Drives the offline map screen: an expandable city list, whose second group holds the province
 * package and its cities, and a local list where a tapped entry appears with its download state.
 * row renders a fresh adapter view and reads its texts; byText searches a view tree for a TextView
 * with a given text. The first test takes 昆明市 through download, pause, resume, completion and
 * removal, then imports from the card. The second downloads the province package as a single
 * entry.
 */
package com.zt.mobile.travelwisdom.setting;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.zt.mobile.travelwisdom.AppTest;
import com.zt.mobile.travelwisdom.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Offline maps: the city list grouped by province, downloads started, paused, finished and removed. */
@RunWith(RobolectricTestRunner.class)
public class OfflineActivityTest {

	@Before
	public void setUp() throws Exception {
		AppTest.boot();
	}

	/**
	 * Builds a new row view for position i on each call, so the text reflects the adapter's
	 * current data rather than an old view.
	 */
	private static String row(ListView list, int i) {
		return AppTest.texts(list.getAdapter().getView(i, null, list));
	}

	/**
	 * Depth first, children in index order; returns the first exact match, or null when no
	 * TextView has that text.
	 */
	private static View byText(View view, String text) {
		if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				View found = byText(((android.view.ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void cityListDownloadsAndLocalList() {
		OfflineActivity offline = AppTest.open(OfflineActivity.class, new Intent());
		ExpandableListView cities = (ExpandableListView) offline.findViewById(R.id.city_list);
		ExpandableListAdapter adapter = cities.getExpandableListAdapter();
		assertEquals(2, adapter.getGroupCount());
		// the rows draw their own icons: no group indicator over the names; the selected tab's text reads
		assertNull((Object) ReflectionHelpers.getField(cities, "mGroupIndicator"));
		int tab = ((GradientDrawable) offline.findViewById(R.id.city_list_button).getBackground()).getColor().getDefaultColor();
		// Contrast ratio (L1 + 0.05) / (L2 + 0.05) between the colour 0xFF00A0E9 and the selected
		// tab's background must be at least 4.5, the WCAG threshold for normal text.
		assertTrue((Color.luminance(0xFF00A0E9) + 0.05) / (Color.luminance(tab) + 0.05) >= 4.5);
		assertEquals("全国基础包\n11.0M\n", AppTest.texts(adapter.getGroupView(0, false, null, cities)));
		assertEquals("全省地图包", AppTest.texts(adapter.getChildView(1, 0, false, null, cities)).split("\n")[0]);
		assertEquals("昆明市\n46.5M\n", AppTest.texts(adapter.getChildView(1, 1, false, null, cities)));
		// Group 1 starts expanded, so its children have flat positions without a click on the
		// group first.
		assertTrue(cities.isGroupExpanded(1));

		// tap 昆明市: it downloads on the local tab
		View kunming = adapter.getChildView(1, 1, false, null, cities);
		// The flat position is derived from the packed position of group 1, child 1, since the
		// expandable list's click positions count groups and children together.
		cities.performItemClick(kunming, cities.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 1)), 0);
		org.robolectric.shadows.ShadowLooper.idleMainLooper();
		assertEquals(View.VISIBLE, offline.findViewById(R.id.local_map_layout).getVisibility());
		ListView local = (ListView) offline.findViewById(R.id.local_map_list);
		String state = row(local, 0);
		assertEquals("昆明市\n最新\n0%\n暂停下载\n删除\n", state);

		// pause, then go on until it is complete
		View first = local.getAdapter().getView(0, null, local);
		// Clicking this view on the first row and then rebinding the views must turn the row's
		// text to 开始下载; bindViews makes the row reflect the new state.
		first.findViewById(2131362200).performClick();
		offline.bindViews();
		String paused = row(local, 0);
		assertTrue(paused, paused.contains("开始下载"));
		local.getAdapter().getView(0, null, local).findViewById(2131362200).performClick();
		// The download advances as the app settles; up to 5 settles are allowed for the row to
		// reach 100%.
		for (int i = 0; i < 5 && !row(local, 0).contains("100%"); i++) {
			AppTest.settle();
		}
		String done = row(local, 0);
		assertTrue(done, done.contains("100%") && done.contains("最新") && done.contains("暂无更新"));
		// City id 104 must be recorded in completedCityIds once the download is complete.
		assertTrue(offline.completedCityIds.contains(104));

		// remove it
		local.getAdapter().getView(0, null, local).findViewById(2131362202).performClick();
		AppTest.settle();
		assertEquals(0, local.getAdapter().getCount());

		// back to the city list; importing from the card finds nothing in the stand-in
		offline.findViewById(R.id.city_list_button).performClick();
		assertEquals(View.VISIBLE, offline.findViewById(R.id.city_list_layout).getVisibility());
		// If no view carries that text, byText returns null and the click throws, failing the
		// test.
		byText(offline.getWindow().getDecorView(), "从SD卡导入").performClick();
		assertEquals("没有导入离线包，这可能是离线包放置位置不正确，或离线包已经导入过", ShadowToast.getTextOfLatestToast());
		assertFalse(offline.isFinishing());
	}

	/** 全省地图包 downloads as one package, to 100%. */
	@Test
	public void provinceDownloadsAsOnePackage() {
		OfflineActivity offline = AppTest.open(OfflineActivity.class, new Intent());
		ExpandableListView cities = (ExpandableListView) offline.findViewById(R.id.city_list);
		View province = cities.getExpandableListAdapter().getChildView(1, 0, false, null, cities);
		cities.performItemClick(province, cities.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 0)), 0);
		ListView local = (ListView) offline.findViewById(R.id.local_map_list);
		// Waits both for the row to appear and for it to reach 100%, up to 5 settles.
		for (int i = 0; i < 5 && (local.getAdapter().getCount() == 0 || !row(local, 0).contains("100%")); i++) {
			AppTest.settle();
		}
		assertEquals(1, local.getAdapter().getCount());
		// One row named 云南省 shows the province comes down as one package rather than one row per
		// city.
		assertTrue(row(local, 0), row(local, 0).startsWith("云南省\n") && row(local, 0).contains("100%"));
	}
}
