package com.zt.mobile.travelwisdom.csfw;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.zt.mobile.travelwisdom.AppTest;
import com.zt.mobile.travelwisdom.MainActivity;
import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.util.MyUtils;
import com.zt.mobile.travelwisdom.util.PerfHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Nearby services: the form from the home screen, map-search types and the directory types 5-13 on the map. */
@RunWith(RobolectricTestRunner.class)
public class NearbyTest {

	@Before
	public void setUp() throws Exception {
		AppTest.boot();
	}

	@After
	public void tearDown() {
		System.clearProperty("stub.location");
	}

	private PoiNearSearchList openForm() {
		MainActivity home = AppTest.open(MainActivity.class, new Intent());
		home.findViewById(2131362119).performClick();
		Intent toForm = AppTest.next(home);
		assertEquals(PoiNearSearchList.class.getName(), toForm.getComponent().getClassName());
		return AppTest.open(PoiNearSearchList.class, toForm);
	}

	/** Taps the shortcut of the given name in the grid above the type groups. */
	private void tapShortcut(PoiNearSearchList form, String name) {
		tapIn((GridView) form.findViewById(R.id.poi_category_grid), name);
	}

	private void tapIn(GridView grid, String name) {
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			View item = grid.getAdapter().getView(i, null, grid);
			if (AppTest.texts(item).contains(name)) {
				item.performClick();
				return;
			}
		}
		throw new AssertionError("no shortcut " + name);
	}

	private void chooseRange(PoiNearSearchList form, int which) {
		form.findViewById(R.id.search_distance).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getListView().performItemClick(null, which, 0);
	}

	/** The rows of the result list as a user reads them, once the search has answered (real time: the first request loads the HTTP classes). */
	private String results(ZbfwActivity map) {
		for (int i = 0; i < 50 && (MyUtils.mypDialog != null && MyUtils.mypDialog.isShowing()
				|| map.findViewById(R.id.searchLoadLayout).getVisibility() == View.VISIBLE); i++)
			AppTest.settle();
		ListView list = (ListView) map.findViewById(R.id.searchList);
		ListAdapter adapter = list.getAdapter();
		StringBuilder out = new StringBuilder();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++)
			out.append(AppTest.texts(adapter.getView(i, null, list)));
		return out.toString();
	}

	private ZbfwActivity openMap(PoiNearSearchList form) {
		Intent toMap = AppTest.next(form);
		assertEquals(ZbfwActivity.class.getName(), toMap.getComponent().getClassName());
		ZbfwActivity map = AppTest.open(ZbfwActivity.class, toMap);
		results(map);
		return map;
	}

	@Test
	public void formAndMapSearchTypes() {
		PoiNearSearchList form = openForm();
		String shown = AppTest.texts(form);
		assertTrue(shown, shown.contains("我的位置") && shown.contains("餐饮") && shown.contains("客运站") && shown.contains("汽车租赁"));

		form.findViewById(R.id.search_do).performClick();
		AppTest.settle();
		assertEquals("请输入关键字进行查询", ShadowToast.getTextOfLatestToast());

		// 3000 m around the device (central Kunming): parks
		chooseRange(form, 3);
		assertEquals("3000m", ((EditText) form.findViewById(R.id.search_distance)).getText().toString());
		((EditText) form.findViewById(R.id.search_keywords)).setText("公园");
		form.findViewById(R.id.search_do).performClick();
		Intent toMap = AppTest.next(form);
		assertEquals(3000, toMap.getIntExtra("distance", 0));
		assertEquals(0, toMap.getIntExtra("typeId", -1));
		ZbfwActivity map = AppTest.open(ZbfwActivity.class, toMap);
		AppTest.settle();
		String rows = results(map);
		assertTrue(rows, rows.contains("翠湖公园"));
		assertTrue(rows, !rows.contains("海埂公园"));

		// the same word within 500 m: nothing
		chooseRange(form, 1);
		form.findViewById(R.id.search_do).performClick();
		map = openMap(form);
		assertEquals(map.getString(R.string.no_resultdata), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void directoryTypesReachTheServer() {
		PoiNearSearchList form = openForm();
		// 客运站 by the default range: the whole city
		tapShortcut(form, "客运站");
		ZbfwActivity map = openMap(form);
		String rows = results(map);
		assertTrue(rows, rows.contains("西部客运站"));
		assertTrue(rows, !rows.contains("大理"));

		// 驾校 within 5000 m
		chooseRange(form, 4);
		tapShortcut(form, "驾校");
		Intent toMap = AppTest.next(form);
		assertEquals(5000, toMap.getIntExtra("distance", 0));
		assertEquals(6, toMap.getIntExtra("typeId", 0));
		map = AppTest.open(ZbfwActivity.class, toMap);
		AppTest.settle();
		assertTrue(results(map).length() > 0);

		// 综检站 within 500 m of the centre: none
		chooseRange(form, 1);
		tapShortcut(form, "综检站");
		map = openMap(form);
		assertEquals(map.getString(R.string.no_resultdata), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void noFixYetAsksToWait() {
		// a device without a position yet (the preferences helper is a static one: earlier tests' fix stays in it)
		System.setProperty("stub.location", "0,0");
		PerfHelper.setInfo("loc_lat", 0);
		PerfHelper.setInfo("loc_lng", 0);
		PoiNearSearchList form = openForm();
		assertEquals(0, PerfHelper.getIntData("loc_lat"));
		tapShortcut(form, "客运站");
		AppTest.settle();
		assertEquals("正在定位, 请稍候...", ShadowToast.getTextOfLatestToast());
		assertNull(AppTest.next(form));
	}

	/** A type of a group (餐饮: 美食) finds places by their kind, nearest first. */
	@Test
	public void typeFindsPlacesByKindNearestFirst() {
		PoiNearSearchList form = openForm();
		ExpandableListView types = (ExpandableListView) form.findViewById(R.id.poi_type_list);
		tapIn((GridView) types.getExpandableListAdapter().getChildView(0, 0, false, null, types).findViewById(R.id.typeChildGrid), "美食");
		String rows = results(openMap(form));
		assertTrue(rows, rows.startsWith("滇味园\n") && rows.contains("建新园过桥米线"));
	}

	/** Taps the next-page arrow under the result list's last row and waits for the page. */
	private String nextPage(ZbfwActivity map) {
		ListView list = (ListView) map.findViewById(R.id.searchList);
		View bar = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).findViewById(R.id.poi_empty);
		assertEquals("第1页", AppTest.texts(bar).trim());
		bar.findViewById(R.id.poi_next_page_icon).performClick();
		AppTest.settle();
		return results(map);
	}

	@Test
	public void resultsPageThroughTheMapSearchAndTheServer() {
		PoiNearSearchList form = openForm();
		// banks within 3000 m: the eleventh, the farthest, on page 2
		chooseRange(form, 3);
		((EditText) form.findViewById(R.id.search_keywords)).setText("银行");
		form.findViewById(R.id.search_do).performClick();
		ZbfwActivity map = openMap(form);
		assertTrue(!results(map).contains("富滇银行金碧路支行"));
		String rows = nextPage(map);
		assertTrue(rows, rows.startsWith("富滇银行金碧路支行\n") && rows.contains("第2页"));

		// parking in the whole city, from the server: the farthest on page 2
		chooseRange(form, 5);
		tapShortcut(form, "停车场");
		map = openMap(form);
		assertTrue(!results(map).contains("世博园停车场"));
		rows = nextPage(map);
		assertTrue(rows, rows.startsWith("世博园停车场\n") && rows.contains("第2页"));
	}
}
