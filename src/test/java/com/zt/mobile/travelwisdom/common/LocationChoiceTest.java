/*
 * Tests the location chooser that the route form opens for its start and end fields. setUp opens a
 * fresh CscxActivity, and choose clicks one field and opens the chooser from the intent that click
 * recorded. The other helpers type into the search box, read the adapter's MyLocation names, tap
 * list rows and read the result. A result is valid only if the chooser has finished with result
 * code 1 and a MyLocation under "data". Dialog steps are followed through ShadowDialog's latest
 * dialog, and AppTest.settle runs after each action so queued work is done before anything is
 * read.
 */
package com.zt.mobile.travelwisdom.common;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.zt.mobile.travelwisdom.AppTest;
import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.cscx.CscxActivity;
import com.zt.mobile.travelwisdom.entity.MyLocation;
import com.zt.mobile.travelwisdom.util.PerfHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The location chooser as the route form opens it, for a start and for an end. */
@RunWith(RobolectricTestRunner.class)
public class LocationChoiceTest {

	CscxActivity form;

	@Before
	public void setUp() throws Exception {
		AppTest.boot();
		form = AppTest.open(CscxActivity.class, new Intent());
	}

	/**
	 * field is the id of the form's start or end box; the chooser's title, 设置起点 or 设置终点, follows
	 * from which one was clicked.
	 */
	private LocationChoiceActivity choose(int field) {
		form.findViewById(field).performClick();
		return AppTest.open(LocationChoiceActivity.class, AppTest.next(form));
	}

	private static void type(LocationChoiceActivity chooser, String text) {
		((EditText) chooser.findViewById(R.id.search_input)).setText(text);
		// Settling lets the text change reach the adapter, as suggestions or as a filtered
		// history, before rows are read.
		AppTest.settle();
	}

	private static List<String> rows(LocationChoiceActivity chooser) {
		List<String> names = new ArrayList<String>();
		// Reads the adapter's items rather than the list's child views, so header views never show
		// up among the names.
		for (Object o : chooser.adapter.items)
			names.add(((MyLocation) o).name);
		return names;
	}

	private static void tapRow(ListView list, int row) {
		// With one header, row 0 is clicked as position 1; the position is also passed as the item
		// id.
		int position = row + list.getHeaderViewsCount();
		ListAdapter adapter = list.getAdapter();
		list.performItemClick(adapter.getView(position, null, list), position, position);
		AppTest.settle();
	}

	private static MyLocation result(LocationChoiceActivity chooser) {
		// A chooser that has not finished fails here, before any result is read.
		assertTrue(chooser.isFinishing());
		assertEquals(1, shadowOf(chooser).getResultCode());
		return (MyLocation) shadowOf(chooser).getResultIntent().getSerializableExtra("data");
	}

	@Test
	public void suggestionIsGeocodedThenReturnedToTheForm() {
		LocationChoiceActivity chooser = choose(R.id.cscx_route_start);
		assertTrue(AppTest.texts(chooser).contains("设置起点"));
		// The my-location entry heads the list before anything is typed.
		assertEquals("我的位置", rows(chooser).get(0));
		type(chooser, "翠湖");
		// Typing keeps the my-location row first and adds the suggestions after it.
		assertEquals("[我的位置, 翠湖公园, 翠湖]", rows(chooser).toString());
		// Row 1 is the first suggestion; picking it opens a dialog of candidate places instead of
		// returning at once.
		tapRow((ListView) chooser.findViewById(R.id.lv_data), 1);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(AppTest.texts(dialog.getWindow().getDecorView()).startsWith("您是不是要找:\n翠湖公园"));
		tapRow((ListView) dialog.findViewById(R.id.poi_list), 0);
		MyLocation picked = result(chooser);
		assertEquals("翠湖公园", picked.name);
		assertTrue(picked.hasPoint() && picked.city.startsWith("昆明"));
		// Hands the chooser's result to the form as the reply to request code 1, which fills the
		// form's start box.
		shadowOf(form).receiveResult(new Intent(form, LocationChoiceActivity.class), 1,
				shadowOf(chooser).getResultIntent());
		assertEquals("翠湖公园", ((EditText) form.findViewById(R.id.cscx_route_start)).getText().toString());
	}

	@Test
	public void myLocationRow() {
		LocationChoiceActivity chooser = choose(R.id.cscx_route_start);
		tapRow((ListView) chooser.findViewById(R.id.lv_data), 0);
		MyLocation me = result(chooser);
		// Type 2 marks a my-location result; its city and latitude equal the stored loc_city and
		// loc_lat preferences.
		assertEquals(2, (int) me.type);
		assertEquals(PerfHelper.getStringData("loc_city"), me.city);
		assertEquals(PerfHelper.getIntData("loc_lat"), (int) me.lat);
	}

	@Test
	public void historyFilteredClearedAndReverseGeocoded() {
		LocationChoiceActivity chooser = choose(R.id.cscx_route_end);
		MyLocation a = new MyLocation();
		a.name = "南屏街";
		a.city = "昆明市";
		a.setPoint(25044100, 102721300);
		// Two history entries are saved; the second has a point but an empty city, which the
		// reverse-geocoding step below relies on.
		chooser.saveLocation(a);
		MyLocation b = new MyLocation();
		b.name = "大观公园";
		b.city = "";
		b.setPoint(25027300, 102680700);
		chooser.saveLocation(b);
		// After the clear button and a settle, the list holds the saved history with the later
		// save first.
		chooser.findViewById(R.id.btn_clear).performClick();
		AppTest.settle();
		assertTrue(AppTest.texts(chooser).contains("设置终点"));
		assertEquals("[大观公园, 南屏街]", rows(chooser).toString());
		type(chooser, "南屏");
		// Filtering by 南屏 keeps the matching entry and drops the other one.
		assertEquals("南屏街", rows(chooser).get(0));
		assertFalse(rows(chooser).contains("大观公园"));
		// a row with a point and no city: the city comes from reverse geocoding
		type(chooser, "");
		tapRow((ListView) chooser.findViewById(R.id.lv_data), 0);
		MyLocation picked = result(chooser);
		assertEquals("大观公园", picked.name);
		assertTrue(picked.city, picked.city.startsWith("昆明"));

		chooser = choose(R.id.cscx_route_end);
		chooser.findViewById(R.id.btn_clear).performClick();
		AppTest.settle();
		ListView list = (ListView) chooser.findViewById(R.id.lv_data);
		// Clicks busItem_refresh in the view one past the first data position; afterwards the
		// adapter holds no items.
		list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list).findViewById(R.id.busItem_refresh).performClick();
		AppTest.settle();
		assertEquals("[]", rows(chooser).toString());
	}

	@Test
	public void typedTextConfirmed() {
		LocationChoiceActivity chooser = choose(R.id.cscx_route_end);
		// A place the search cannot find gives a toast and leaves the chooser open.
		type(chooser, "不存在的地方");
		chooser.findViewById(R.id.btn_right_image).performClick();
		AppTest.settle();
		assertEquals("未查询到相关位置信息，请重新输入", ShadowToast.getTextOfLatestToast());
		assertFalse(chooser.isFinishing());
		// found only in other cities than the province name: the city list, then the search in the chosen city
		type(chooser, "翠湖公园");
		chooser.findViewById(R.id.btn_right_image).performClick();
		AppTest.settle();
		// The latest dialog is an AlertDialog that lists each city with its hit count.
		android.app.AlertDialog cities = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("在下列城市中找到相关信息\n昆明市(1)\n", AppTest.texts(cities.getWindow().getDecorView()));
		// Choosing the city runs the search there and opens the poi_list dialog; its first row is
		// the one returned.
		tapRow(cities.getListView(), 0);
		tapRow((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.poi_list), 0);
		MyLocation picked = result(chooser);
		assertEquals("翠湖公园", picked.name);
		assertTrue(picked.hasPoint());
	}

	@Test
	public void pointPickedOnTheMap() {
		LocationChoiceActivity chooser = choose(R.id.cscx_route_end);
		chooser.findViewById(0x7f0a0168).performClick(); // the title bar's map button
		Intent request = AppTest.next(chooser);
		LocationActivity map = AppTest.open(LocationActivity.class, request);
		assertTrue(AppTest.texts(map).contains("点击地图选点"));
		int x = map.mapView.getWidth() / 2 + 60, y = map.mapView.getHeight() / 2; // beside the location marker
		long t = android.os.SystemClock.uptimeMillis();
		// A down and an up at the same point, 50 ms apart, form a tap that drops a point on the
		// map.
		map.mapView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
		map.mapView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
		AppTest.settle();
		// While the address is looked up, the addressing text is the map's only text.
		assertEquals(map.getString(R.string.get_addressing) + "\n", AppTest.texts(map.mapView));
		// The map view's last child is the popup; clicking it confirms the point and finishes the
		// map.
		map.mapView.getChildAt(map.mapView.getChildCount() - 1).performClick();
		AppTest.settle();
		assertTrue(map.isFinishing());
		MyLocation point = (MyLocation) shadowOf(map).getResultIntent().getSerializableExtra("data");
		assertEquals("地图上的点", point.name);
		// Type 3 marks a point picked on the map.
		assertEquals(3, (int) point.type);
		assertTrue(point.city, point.city.startsWith("昆明"));
		// The tap was 60 pixels to the side of the centre, so its latitude stays within 2000 of
		// the centre's.
		assertEquals(map.mapView.getMapCenter().getLatitudeE6(), point.lat, 2000);
		// the chooser hands it straight back to the form
		shadowOf(chooser).receiveResult(request, 1, shadowOf(map).getResultIntent());
		assertEquals("地图上的点", result(chooser).name);
	}
}
