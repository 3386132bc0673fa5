/*
 * Robolectric tests of the two city pickers, CityListActivity opened from the coach form and
 * CityListActivityTmp opened from the bus screen. Each test boots the app in setUp and reaches the
 * screens through the CjcxActivityTest helpers, whose await runs the main looper until a condition
 * holds, because the lists fill only after an asynchronous load. The local helpers read City names
 * out of a list, count the rows cached in table city and build touch events for the index bar and
 * the pull gesture. Several steps depend on shared state: the city table is changed directly, and
 * the server on port 9001 is stopped and then restarted with AppTest.boot.
 */
package com.zt.mobile.travelwisdom.cjcx;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zt.mobile.travelwisdom.AppTest;
import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.entity.City;
import com.zt.mobile.travelwisdom.setting.BusActivity;
import com.zt.mobile.travelwisdom.util.DBHelper;
import com.zt.mobile.travelwisdom.util.PerfHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CityListTest {

	/**
	 * The ten cities the server returns, in the order the list is expected to show them, written
	 * as List.toString prints them; each letter from B to Z appears once, which the section
	 * letters check below relies on.
	 */
	private static final String SORTED = "[保山, 楚雄, 大理, 景洪, 昆明, 丽江, 曲靖, 香格里拉, 玉溪, 昭通]";

	@Before
	public void setUp() throws Exception {
		AppTest.boot();
	}

	/**
	 * Keeps only City items, so rows holding other kinds of item do not count and the result can
	 * be compared with SORTED.
	 */
	private static List<String> names(ListView list) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++)
			if (list.getItemAtPosition(i) instanceof City)
				names.add(((City) list.getItemAtPosition(i)).name);
		return names;
	}

	/**
	 * Counts the rows cached in table city by selecting them with the arguments shown, ordered by
	 * first and pinyin; the limit of 1000 is far above the ten rows the tests expect.
	 */
	private static int cachedCities() throws Exception {
		return DBHelper.getDBHelper().select("city", City.class, null, 0, 1000, "first, pinyin").size();
	}

	/**
	 * Each call sends one event at x = 10 with the current uptime as both down time and event
	 * time, so a gesture is a series of calls; the event is recycled once dispatched.
	 */
	private static void touch(View view, int action, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, 10, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** A finger pulls the list down from its top well past the refresh header and lets go. */
	private static void pull(View list) {
		touch(list, MotionEvent.ACTION_DOWN, 5);
		touch(list, MotionEvent.ACTION_MOVE, 40);
		touch(list, MotionEvent.ACTION_MOVE, 800);
		touch(list, MotionEvent.ACTION_UP, 800);
	}

	/** Cities from the server, sorted by pinyin with a letter on each group's first row, cached in table city. */
	@Test
	public void listsCitiesBySectionsAndCaches() throws Exception {
		CjcxActivity form = CjcxActivityTest.openFromHome();
		CityListActivity picker = CjcxActivityTest.openPicker(form, R.id.query_panel_start_city);
		// More than one row means the asynchronous load has filled the list.
		CjcxActivityTest.await(() -> picker.cityListView.getCount() > 1);
		assertEquals(SORTED, names(picker.cityListView).toString());
		// Loading from the server is expected to have written all ten cities into the cache.
		assertEquals(10, cachedCities());
		CityIndexAdapter adapter = picker.cityAdapter;
		StringBuilder letters = new StringBuilder();
		// Builds one character per row: the section letter when it is visible, else "-"; the
		// expected string has no "-", because each of the ten cities is the only one under its
		// letter, for example 保山 gives B and 香格里拉 gives X.
		for (int i = 0; i < adapter.getCount(); i++) {
			TextView letter = (TextView) adapter.getView(i, null, picker.cityListView).findViewById(R.id.item_first_letter);
			letters.append(letter.getVisibility() == View.VISIBLE ? letter.getText() : "-");
		}
		assertEquals("BCDJKLQXYZ", letters.toString());

		// the index bar jumps to the first city of a letter and shows the letter
		CjcxActivityTest.await(() -> picker.indexBar.getChildCount() > 0);
		// The index bar is filled after the list, so the count is checked only after waiting for
		// its children.
		assertEquals(27, picker.indexBar.getChildCount());
		// Aims at the middle of the slot at index 12, which the test expects to be L; the extra
		// half slot keeps the touch clear of the slot borders.
		float y = picker.indexTopPadding + picker.letterHeight * 12.5f; // "L"
		touch(picker.indexBar, MotionEvent.ACTION_DOWN, y);
		touch(picker.indexBar, MotionEvent.ACTION_UP, y);
		assertEquals("L", ((TextView) picker.findViewById(R.id.hint_text)).getText().toString());
		assertEquals(View.VISIBLE, picker.findViewById(R.id.hint_text).getVisibility());
		// Without a measure and layout the list has no child positions, so pointToPosition could
		// not find a row; the point (10, 20) lies in the top row, which must now be 丽江, the first
		// city under L.
		picker.cityListView.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
		picker.cityListView.layout(0, 0, 320, 100);
		assertEquals("丽江", ((City) picker.cityListView.getItemAtPosition(picker.cityListView.pointToPosition(10, 20))).name);

		// a second picker reads the cache: a city removed from it stays away until a pull to refresh
		DBHelper.getDBHelper().delete("city", "name=?", new String[] {"景洪"});
		CityListActivity second = CjcxActivityTest.openPicker(form, R.id.query_panel_end_city);
		CjcxActivityTest.await(() -> second.cityListView.getCount() > 1);
		assertEquals(9, names(second.cityListView).size());
		((EditText) second.findViewById(R.id.search_input)).setText("KUN");
		pull(second.cityListView);
		CjcxActivityTest.await(() -> names(second.cityListView).size() == 10);
		assertEquals(SORTED, names(second.cityListView).toString());
		assertEquals("", ((EditText) second.findViewById(R.id.search_input)).getText().toString());
		assertEquals(10, cachedCities());
		// The refresh is expected to store a non-empty time under the key pull_update_time
		// followed by city_list.
		assertTrue(PerfHelper.getStringData("pull_update_time" + "city_list").length() > 0);

		// a short pull taken back above its start: the pinned letter is drawn again
		touch(second.cityListView, MotionEvent.ACTION_DOWN, 5);
		touch(second.cityListView, MotionEvent.ACTION_MOVE, 40);
		touch(second.cityListView, MotionEvent.ACTION_MOVE, 5);
		touch(second.cityListView, MotionEvent.ACTION_UP, 5);
		assertTrue(ReflectionHelpers.<Boolean>getField(second.cityListView, "headerVisible"));
	}

	/** The search box filters by name or pinyin; a result is picked; clearing it shows the list again. */
	@Test
	public void searchesByNameOrPinyin() {
		// A new form is opened from home, so this test starts with both city fields empty.
		CjcxActivity form = CjcxActivityTest.openFromHome();
		form.findViewById(R.id.query_panel_switch_city).performClick();
		CityListActivity picker = CjcxActivityTest.openPicker(form, R.id.query_panel_end_city);
		CjcxActivityTest.await(() -> picker.cityListView.getCount() > 1);
		EditText search = (EditText) picker.findViewById(R.id.search_input);
		ListView results = (ListView) picker.findViewById(R.id.search_result_list);

		// Matching works on pinyin: "li" finds the three cities whose pinyin contains it, and
		// while results show, the full list container is hidden.
		search.setText("li");
		CjcxActivityTest.await(() -> results.getVisibility() == View.VISIBLE);
		assertEquals("[大理, 丽江, 香格里拉]", names(results).toString());
		assertEquals(View.GONE, picker.findViewById(R.id.list_container).getVisibility());
		// Matching also works on the Chinese name, which narrows the results to one city.
		search.setText("大");
		CjcxActivityTest.await(() -> names(results).size() == 1);
		assertEquals("[大理]", names(results).toString());
		// Clearing the box switches the views back at once, so these checks run without waiting.
		search.setText("");
		assertEquals(View.GONE, results.getVisibility());
		assertEquals(View.VISIBLE, picker.findViewById(R.id.list_container).getVisibility());

		search.setText("yuxi");
		CjcxActivityTest.await(() -> results.getVisibility() == View.VISIBLE && names(results).size() == 1);
		// With the end field asked for alone and no start yet, picking 玉溪 leaves the picker open
		// and shows the start-city prompt; the await also stops if the picker finishes, and then
		// the assertion after it fails.
		results.performItemClick(null, 0, 0);
		ShadowLooper.idleMainLooper();
		// the end field was asked for alone: the start city must follow
		CjcxActivityTest.await(() -> picker.isFinishing() || "请选择出发城市".equals(CjcxActivityTest.toast()));
		assertEquals("请选择出发城市", CjcxActivityTest.toast());
		// After a start city is chosen, the picker is expected to finish and return both cities.
		CjcxActivityTest.pickCity(picker, "昭通");
		CjcxActivityTest.returnResult(form, picker);
		assertEquals("昭通", CjcxActivityTest.text(form, R.id.query_panel_start_city));
		assertEquals("玉溪", CjcxActivityTest.text(form, R.id.query_panel_end_city));
	}

	/** No cached cities and no answer: the error text; a tap loads them once the server answers. */
	@Test
	public void failedLoadRetries() throws Exception {
		CjcxActivity form = CjcxActivityTest.openFromHome();
		// Both picker intents are collected while the server still runs; only afterwards is the
		// cache emptied and the server stopped, so each picker has to ask the server and fail.
		form.findViewById(R.id.query_panel_start_city).performClick();
		Intent coach = AppTest.next(form);
		form.findViewById(R.id.home_query_panel_lsxl).performClick();
		BusActivity bus = CjcxActivityTest.open(BusActivity.class, AppTest.next(form));
		bus.findViewById(R.id.start_city_text_view).performClick();
		Intent tracking = AppTest.next(bus);
		DBHelper.getDBHelper().delete("city", null, null);
		// Stops the server on port 9001, so the load requests fail.
		BackendServer.start(9001).stop();
		CityListActivity picker = CjcxActivityTest.open(CityListActivity.class, coach);
		CityListActivityTmp other = CjcxActivityTest.open(CityListActivityTmp.class, tracking);
		// Both pickers must reach their own error text; the second one's text is compared with a
		// string resource given by number.
		CjcxActivityTest.await(() -> picker.statusText.getText().toString().equals(picker.getString(R.string.city_load_error))
				&& other.statusText.getText().toString().equals(other.getString(0x7f07002e)));
		// The server is restarted before the retry taps, and the error state checked below must
		// still be on screen after the restart.
		AppTest.boot();
		assertEquals("城市列表加载失败，点击重试", picker.statusText.getText().toString());
		assertEquals(View.VISIBLE, picker.statusPanel.getVisibility());
		assertEquals(View.VISIBLE, other.statusPanel.getVisibility());
		// Tapping the error text retries the load, which now succeeds and hides the status panel.
		picker.statusText.performClick();
		CjcxActivityTest.await(() -> picker.cityListView.getCount() > 1);
		assertEquals(SORTED, names(picker.cityListView).toString());
		assertEquals(View.GONE, picker.statusPanel.getVisibility());
		other.statusText.performClick();
		CjcxActivityTest.await(() -> other.cityListView.getCount() > 1);
		assertEquals(SORTED, names(other.cityListView).toString());
	}

	/** The bus tracking query's picker (header hidden, no refresh) returns the city in "city". */
	@Test
	public void busQueryPicksCity() {
		CjcxActivity form = CjcxActivityTest.openFromHome();
		form.findViewById(R.id.home_query_panel_lsxl).performClick();
		Intent intent = AppTest.next(form);
		assertEquals(BusActivity.class.getName(), intent.getComponent().getClassName());
		BusActivity bus = CjcxActivityTest.open(BusActivity.class, intent);
		// Covers both bus fields: the start city is picked from the list, the arrival city through
		// the search box.
		for (int field : new int[] {R.id.start_city_text_view, R.id.arrive_city_text_view}) {
			bus.findViewById(field).performClick();
			Intent pick = AppTest.next(bus);
			assertEquals(CityListActivityTmp.class.getName(), pick.getComponent().getClassName());
			CityListActivityTmp picker = CjcxActivityTest.open(CityListActivityTmp.class, pick);
			CjcxActivityTest.await(() -> picker.cityListView.getCount() > 1);
			assertEquals(View.GONE, picker.findViewById(R.id.header_bar).getVisibility());
			assertEquals(SORTED, names(picker.cityListView).toString());
			String city = field == R.id.start_city_text_view ? "楚雄" : "保山";
			if (field == R.id.start_city_text_view) {
				// The loop does not stop at the match; it clicks every row named 楚雄, and only one
				// exists.
				for (int i = 0; i < picker.cityListView.getCount(); i++)
					if (picker.cityListView.getItemAtPosition(i) instanceof City
							&& city.equals(((City) picker.cityListView.getItemAtPosition(i)).name))
						picker.cityListView.performItemClick(null, i, i);
			} else {
				EditText search = (EditText) picker.findViewById(R.id.search_input);
				ListView results = (ListView) picker.findViewById(R.id.search_result_list);
				search.setText("BAO");
				CjcxActivityTest.await(() -> results.getVisibility() == View.VISIBLE);
				assertEquals("[保山]", names(results).toString());
				results.performItemClick(null, 0, 0);
			}
			assertTrue(picker.isFinishing());
			// The bus picker answers with result code 5 and the city in the extra named city.
			assertEquals(5, shadowOf(picker).getResultCode());
			assertEquals(city, shadowOf(picker).getResultIntent().getStringExtra("city"));
			// The result is fed back by hand with the same request intent and code, and the bus
			// screen must write the city into the field that was clicked.
			shadowOf(bus).receiveResult(pick, 5, shadowOf(picker).getResultIntent());
			assertEquals(city, ((TextView) bus.findViewById(field)).getText().toString());
		}
	}
}
