/*
 * Robolectric tests of the coach result list, its filter screen, a schedule's detail and the
 * station phone list. search runs the whole form flow (home, picker, optional date, search) and
 * waits until either the count label or the error text changes from loading. rows renders each
 * TransportLine row through the adapter and joins its texts with '|', and times keeps the HH:mm
 * part; the expected lists rely on the backend answering 3 schedules from 昆明 to 大理 on weekdays and
 * 2 at weekends. Screens opened from the results hand their result back through receiveResult, and
 * tests that stop the server restart it with AppTest.boot.
 */
package com.zt.mobile.travelwisdom.cjcx;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zt.mobile.travelwisdom.AppTest;
import com.zt.mobile.travelwisdom.MainActivity;
import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.entity.TransportLine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Coach results, their filter, a schedule's detail and the station phones. */
@RunWith(RobolectricTestRunner.class)
public class KyResultTest {

	@Before
	public void setUp() throws Exception {
		AppTest.boot();
	}

	/** The first Monday-to-Friday day from today on (within the 7 presale days). */
	static Calendar weekday() {
		// Steps forward from today past Saturday and Sunday: a Saturday gives the Monday two days
		// later, which stays within the 7 presale days.
		Calendar day = Calendar.getInstance();
		while (day.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY)
			day.add(Calendar.DAY_OF_MONTH, 1);
		return day;
	}

	/**
	 * Same test on a given day, used to predict how many schedules that day offers.
	 */
	private static boolean weekday(Calendar day) {
		return day.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY && day.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY;
	}

	/** The user picks both cities and a date on the coach form and searches. */
	static KyResultListActivity search(String from, String to, Calendar day) {
		CjcxActivity form = CjcxActivityTest.openFromHome();
		CityListActivity picker = CjcxActivityTest.openPicker(form, R.id.query_panel_start_city);
		CjcxActivityTest.pickCity(picker, from);
		CjcxActivityTest.pickCity(picker, to);
		CjcxActivityTest.returnResult(form, picker);
		if (day != null)
			CjcxActivityTest.chooseDate(form, day);
		form.findViewById(R.id.query_panel_search).performClick();
		Intent intent = AppTest.next(form);
		KyResultListActivity results = CjcxActivityTest.open(KyResultListActivity.class, intent);
		String loading = results.getString(R.string.loading);
		// Either outcome ends the wait: a filled count label on success, or an error text other
		// than loading on failure.
		CjcxActivityTest.await(() -> text(results, R.id.item_count).length() > 0 || !loading.equals(results.errorText.getText().toString()));
		return results;
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** One line per row the list shows: time, station, number, level, price, tickets. */
	private static List<String> rows(KyResultListActivity results) {
		List<String> rows = new ArrayList<String>();
		ListView list = results.listView;
		// Non-schedule items are skipped; each row view is built fresh by the adapter, trimmed and
		// flattened with '|' so one string holds the whole row.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (!(list.getItemAtPosition(i) instanceof TransportLine))
				continue;
			View row = list.getAdapter().getView(i, null, list);
			rows.add(AppTest.texts(row).trim().replace('\n', '|'));
		}
		return rows;
	}

	private static List<String> times(KyResultListActivity results) {
		List<String> times = new ArrayList<String>();
		for (String row : rows(results))
			times.add(row.substring(0, 5));
		return times;
	}

	/**
	 * The looper is run after the click so the posted work of a sort or a reload is done before
	 * the checks.
	 */
	private static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** Schedules for the query, sorted by the three tabs both ways, other days within the limits, home. */
	@Test
	public void resultsSortAndChangeDay() {
		Calendar day = weekday();
		KyResultListActivity results = search("昆明", "大理", day);
		assertEquals("昆明 - 大理", text(results, R.id.route));
		assertEquals(CjcxActivityTest.date(day), text(results, R.id.travel_date));
		assertEquals("共3条", text(results, R.id.item_count));
		assertEquals("08:30|昆明 - 大理|班次：KD0830|高一级|昆明西部客运站| → |大理客运站|￥128.0|有票", rows(results).get(0));
		assertEquals("[08:30, 10:00, 14:30]", times(results).toString());
		// Each tab sorts on its first tap and reverses on the next, so two taps on the time tab
		// give latest first and then earliest first again.
		click(results, R.id.time_text);
		assertEquals("[14:30, 10:00, 08:30]", times(results).toString());
		click(results, R.id.time_text);
		assertEquals("[08:30, 10:00, 14:30]", times(results).toString());
		// With price low first, 08:30 comes last because its fare of 128.0 is the highest of the
		// three.
		click(results, R.id.level_text); // price, low first
		assertEquals("[10:00, 14:30, 08:30]", times(results).toString());
		click(results, R.id.level_text);
		assertEquals("[08:30, 14:30, 10:00]", times(results).toString());
		// Fewest tickets first puts the sold-out 14:30 first, then 10:00 with fewer than 6, then
		// 08:30 with fewer than 25, as scheduleDetail shows.
		click(results, R.id.station_text); // tickets left, fewest first
		assertEquals("[14:30, 10:00, 08:30]", times(results).toString());
		click(results, R.id.station_text);
		assertEquals("[08:30, 10:00, 14:30]", times(results).toString());

		// forward to the last presale day, then back to today
		Calendar last = Calendar.getInstance();
		// The last presale day is today + 6; moving to the next day stays enabled until that day
		// is shown.
		last.add(Calendar.DAY_OF_MONTH, 6);
		while (results.findViewById(R.id.query_nextday).isEnabled()) {
			click(results, R.id.query_nextday);
			day.add(Calendar.DAY_OF_MONTH, 1);
			// The expected count is worked out before waiting: 3 on a weekday, 2 on Saturday or
			// Sunday.
			String expected = "共" + (weekday(day) ? 3 : 2) + "条";
			CjcxActivityTest.await(() -> expected.equals(text(results, R.id.item_count)));
			assertEquals(CjcxActivityTest.date(day), text(results, R.id.query_date));
			assertEquals(expected, text(results, R.id.item_count));
		}
		assertEquals(CjcxActivityTest.date(last), CjcxActivityTest.date(day));
		// Going back stops at today, where the earlier-day button is disabled.
		while (results.findViewById(R.id.query_prevday).isEnabled()) {
			click(results, R.id.query_prevday);
			day.add(Calendar.DAY_OF_MONTH, -1);
		}
		assertEquals(CjcxActivityTest.date(Calendar.getInstance()), text(results, R.id.query_date));
		CjcxActivityTest.await(() -> ("共" + (weekday(Calendar.getInstance()) ? 3 : 2) + "条").equals(text(results, R.id.item_count)));

		// The home button starts MainActivity and finishes the result screen.
		click(results, R.id.header_home);
		Intent home = AppTest.next(results);
		assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
		assertTrue(results.isFinishing());
	}

	/** Another pair, today: the earlier day is off; no schedules and a failed query show their texts and reload; tabs while loading. */
	@Test
	public void resultsEmptyAndFailed() throws Exception {
		KyResultListActivity results = search("昆明", "曲靖", null);
		// Results for today cannot go to an earlier day, but can go to a later one.
		assertFalse(results.findViewById(R.id.query_prevday).isEnabled());
		assertTrue(results.findViewById(R.id.query_nextday).isEnabled());
		// The 12:10 schedule runs only on weekdays.
		assertEquals(weekday(Calendar.getInstance()) ? "[07:40, 12:10, 17:00]" : "[07:40, 17:00]", times(results).toString());

		// the server fails: error text, toast; a tap reloads once it answers again
		BackendServer.start(9001).stop();
		click(results, R.id.query_nextday);
		CjcxActivityTest.await(() -> results.errorText.getVisibility() == View.VISIBLE && results.loadingView.getVisibility() == View.VISIBLE);
		// The server is restarted before the failure is checked, so the tap on the error text
		// further down can load successfully.
		AppTest.boot();
		assertEquals("加载失败，点击重新加载", results.errorText.getText().toString());
		assertEquals("数据加载异常", CjcxActivityTest.toast());
		assertEquals(0, rows(results).size());
		// A sort chosen while the list is empty is kept and applied to the reloaded schedules.
		click(results, R.id.time_text); // latest first, kept for the reload
		results.errorText.performClick();
		CjcxActivityTest.await(() -> results.loadingView.getVisibility() == View.GONE);
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DAY_OF_MONTH, 1);
		assertEquals(weekday(tomorrow) ? "[17:00, 12:10, 07:40]" : "[17:00, 07:40]", times(results).toString());

		// no coach between these cities
		KyResultListActivity none = search("大理", "昆明", null);
		assertEquals("暂无数据", none.errorText.getText().toString());
		assertEquals(View.VISIBLE, none.loadingView.getVisibility());
		assertEquals("未查询到相关班次", CjcxActivityTest.toast());
		click(none, R.id.level_text);
		assertEquals(0, rows(none).size());

		// a tab tapped while the first query still waits for the server
		BackendServer.start(9001).stop();
		try (ServerSocket silent = new ServerSocket(9001, 50, InetAddress.getLoopbackAddress())) {
			KyResultListActivity waiting = CjcxActivityTest.open(KyResultListActivity.class, new Intent(none.getIntent()));
			click(waiting, R.id.station_text);
			assertEquals(View.VISIBLE, waiting.progressBar.getVisibility());
			// Closing the socket makes the pending query fail with the usual toast, and the
			// finally block restarts the server even when an assertion fails.
			silent.close(); // never answered: the query fails as any other, before the next test starts
			CjcxActivityTest.await(() -> waiting.progressBar.getVisibility() == View.GONE);
			assertEquals("数据加载异常", CjcxActivityTest.toast());
		} finally {
			AppTest.boot();
		}
	}

	private static FilterActivity openFilter(KyResultListActivity results) {
		click(results, R.id.filter_text);
		Intent intent = AppTest.next(results);
		assertEquals(FilterActivity.class.getName(), intent.getComponent().getClassName());
		return CjcxActivityTest.open(FilterActivity.class, intent);
	}

	/** Opens one of the filter's choice dialogs and picks the named option; returns the options offered. */
	private static List<String> choose(FilterActivity filter, int title, String option) {
		click(filter, title);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		List<String> options = new ArrayList<String>();
		ListView list = dialog.getListView();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			options.add(String.valueOf(list.getAdapter().getItem(i)));
		shadowOf(dialog).clickOnItem(options.indexOf(option));
		ShadowLooper.idleMainLooper();
		return options;
	}

	/**
	 * Confirms the filter, which must finish, and feeds its result back under the filter's own
	 * request intent.
	 */
	private static void apply(KyResultListActivity results, FilterActivity filter) {
		click(filter, R.id.confirm);
		assertTrue(filter.isFinishing());
		shadowOf(results).receiveResult(filter.getIntent(), shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
		ShadowLooper.idleMainLooper();
	}

	/** Filter by level, start station and time range; nothing left: its toast; reset to 不限 gives all back. */
	@Test
	public void filterNarrowsResults() {
		KyResultListActivity results = search("昆明", "大理", weekday());
		FilterActivity filter = openFilter(results);
		assertEquals("不限|不限|不限", text(filter, R.id.style) + "|" + text(filter, R.id.station) + "|" + text(filter, R.id.time));
		// Levels are offered after 不限; 中级 keeps only the 10:00 schedule.
		assertEquals("[不限, 高一级, 中级, 高二级]", choose(filter, R.id.style_title, "中级").toString());
		apply(results, filter);
		assertEquals("共1条", text(results, R.id.item_count));
		assertEquals("[10:00]", times(results).toString());

		filter = openFilter(results);
		// The filter reopens with the previous choice still set, so the level is reset to 不限
		// before station and time are chosen.
		assertEquals("中级", text(filter, R.id.style));
		choose(filter, R.id.style_title, "不限");
		assertEquals("[不限, 昆明西部客运站, 昆明南部客运站]", choose(filter, R.id.station_title, "昆明西部客运站").toString());
		assertEquals("[不限, 06:00 - 12:00, 12:00 - 18:00, 18:00 - 24:00]", choose(filter, R.id.time_title, "06:00 - 12:00").toString());
		apply(results, filter);
		assertEquals("[08:30, 10:00]", times(results).toString());

		filter = openFilter(results);
		// No schedule leaves after 18:00, so the result list is emptied and a toast says so.
		choose(filter, R.id.time_title, "18:00 - 24:00");
		apply(results, filter);
		assertEquals("没有符合条件的班次", CjcxActivityTest.toast());
		assertEquals("共0条", text(results, R.id.item_count));

		filter = openFilter(results);
		// The view given by number puts all three choices back to 不限.
		filter.findViewById(2131362152).performClick(); // 恢复默认
		assertEquals("不限|不限|不限", text(filter, R.id.style) + "|" + text(filter, R.id.station) + "|" + text(filter, R.id.time));
		apply(results, filter);
		assertEquals("共3条", text(results, R.id.item_count));
		assertEquals("[08:30, 10:00, 14:30]", times(results).toString());

		// a coach without a level offers no blank level
		filter = openFilter(search("玉溪", "昆明", null));
		click(filter, R.id.style_title);
		assertEquals(1, ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter().getCount());
	}

	/**
	 * Clicks the first schedule with that departure time and opens the detail screen from the
	 * intent this starts; fails when no schedule matches.
	 */
	private static KyStationListActivity openDetail(KyResultListActivity results, String time) {
		ListView list = results.listView;
		for (int i = 0; i < list.getCount(); i++) {
			Object item = list.getItemAtPosition(i);
			if (item instanceof TransportLine
					&& time.equals(((TransportLine) item).time)) {
				list.performItemClick(null, i, i);
				Intent intent = AppTest.next(results);
				assertEquals(KyStationListActivity.class.getName(), intent.getComponent().getClassName());
				return CjcxActivityTest.open(KyStationListActivity.class, intent);
			}
		}
		throw new AssertionError("no schedule at " + time);
	}

	private static int color(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getCurrentTextColor();
	}

	/** A schedule's detail with its stops; tickets left in green, few in red, sold out all grey; its station on the map. */
	@Test
	public void scheduleDetail() {
		KyResultListActivity results = search("昆明", "大理", weekday());
		Resources res = results.getResources();
		KyStationListActivity detail = openDetail(results, "08:30");
		String shown = AppTest.texts(detail);
		// The detail is checked as one text block of its labels in screen order, and the stop list
		// holds plain city names.
		assertTrue(shown, shown.contains("站点\n08:30\n昆明 - 大理\n班次：KD0830\n高一级\n￥128.0\n<25张\n昆明西部客运站\n→\n大理客运站"));
		ListView stops = (ListView) detail.findViewById(R.id.lvData);
		assertEquals("昆明", stops.getItemAtPosition(0));
		assertEquals("大理", stops.getItemAtPosition(1));
		// More than 5 tickets left shows the zantong_tickets_color, as 08:30 does with fewer than
		// 25.
		assertEquals(res.getColor(R.color.zantong_tickets_color), color(detail, R.id.remainticktet));
		detail.findViewById(R.id.station_map).performClick();
		Intent map = AppTest.next(detail);
		assertEquals(ShowInMapActivity.class.getName(), map.getComponent().getClassName());
		// The map button passes the start station's code to ShowInMapActivity.
		assertEquals("5301001", map.getStringExtra("stationCode"));

		detail = openDetail(results, "10:00");
		assertEquals("<6张", text(detail, R.id.remainticktet));
		// A low count such as fewer than 6 switches to rest_tickets_color.
		assertEquals(res.getColor(R.color.rest_tickets_color), color(detail, R.id.remainticktet));

		detail = openDetail(results, "14:30");
		assertEquals("售完", text(detail, R.id.remainticktet));
		assertEquals("昆明南部客运站", text(detail, R.id.start_station));
		// A sold-out schedule greys its ticket count, time, route, price and start station.
		for (int id : new int[] {R.id.remainticktet, R.id.bus_time, R.id.route, R.id.bus_price, R.id.start_station})
			assertEquals(res.getColor(R.color.gray_main_color), color(detail, id));
	}

	private static PhoneListActivity openPhones(KyResultListActivity results) {
		click(results, R.id.header_phone);
		Intent intent = AppTest.next(results);
		assertEquals(PhoneListActivity.class.getName(), intent.getComponent().getClassName());
		PhoneListActivity phones = CjcxActivityTest.open(PhoneListActivity.class, intent);
		String loading = phones.getString(R.string.loading);
		// Waits until the adapter is set on success or the error text leaves loading on failure.
		CjcxActivityTest.await(() -> phones.adapter != null || !loading.equals(phones.errorText.getText().toString()));
		return phones;
	}

	/** Taps the row of the list at the given place, as the list shows it. */
	private static void tapRow(ListView list, int row) {
		// List positions count header views before the adapter rows, so the header count is added
		// to get the row shown at that place.
		int position = row + list.getHeaderViewsCount();
		View view = list.getAdapter().getView(position, null, list);
		list.performItemClick(view, position, position);
		ShadowLooper.idleMainLooper();
	}

	/** One row per start station with a phone; one number dials, several ask which; none: its text. */
	@Test
	public void stationPhones() {
		KyResultListActivity results = search("昆明", "大理", weekday());
		PhoneListActivity phones = openPhones(results);
		assertEquals("客运站电话", text(phones, 2131362151));
		// 昆明 to 大理 leaves from two start stations, so two rows are listed.
		assertEquals(2, phones.adapter.getCount());
		ListView list = (ListView) phones.findViewById(R.id.lvData);
		// The second station has several numbers, so tapping it opens a chooser, and the item
		// clicked decides which number is dialed.
		tapRow(list, 1);
		AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("请选择您要拨打的电话", shadowOf(chooser).getTitle().toString());
		assertEquals("昆明南部客运站", ((PhoneItem) phones.adapter.getItem(1)).stationName);
		shadowOf(chooser).clickOnItem(1);
		Intent dial = AppTest.next(phones);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0871-67336968", dial.getDataString());

		results = search("昆明", "曲靖", null);
		phones = openPhones(results);
		assertEquals(1, phones.adapter.getCount());
		assertEquals("昆明东部客运站", ((PhoneItem) phones.adapter.getItem(0)).stationName);
		// A station with one number dials it at once, without a chooser.
		tapRow((ListView) phones.findViewById(R.id.lvData), 0);
		dial = AppTest.next(phones);
		assertEquals("tel:0871-63833477", dial.getDataString());

		results = search("玉溪", "昆明", null); // its only coach has no phone
		assertEquals("共1条", text(results, R.id.item_count));
		phones = openPhones(results);
		// With no phone at all, the error text shows a string resource given by number and the
		// loading view stays visible.
		assertEquals(phones.getString(0x7f07002d), phones.errorText.getText().toString());
		assertEquals(View.VISIBLE, phones.loadingView.getVisibility());
	}
}
