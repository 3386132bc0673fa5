/*
 * Robolectric tests of the coach query form and its self-drive tab, plus the helpers that
 * CityListTest and KyResultTest reuse. open builds a screen with Robolectric and runs the main
 * looper once; openFromHome goes from MainActivity to CjcxActivity after the presale days are
 * stored; openPicker, pickCity and returnResult carry a city picker from its request to its
 * result. Robolectric starts no real child screens, so every round trip reads the started intent
 * with AppTest.next, opens that screen from it and hands its result back with receiveResult. await
 * polls the main looper, because server answers arrive on other threads.
 */
package com.zt.mobile.travelwisdom.cjcx;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zt.mobile.travelwisdom.AppTest;
import com.zt.mobile.travelwisdom.MainActivity;
import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.common.LineHistoryActivity;
import com.zt.mobile.travelwisdom.common.LocationChoiceActivity;
import com.zt.mobile.travelwisdom.cscx.XlghCzcFaActivity;
import com.zt.mobile.travelwisdom.entity.City;
import com.zt.mobile.travelwisdom.entity.MyLocation;
import com.zt.mobile.travelwisdom.util.PerfHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CjcxActivityTest {

	@Before
	public void setUp() throws Exception {
		AppTest.boot();
	}

	/** The home button opens the two-tab screen (opening home also fetches the presale days). */
	static CjcxActivity openFromHome() {
		MainActivity main = open(MainActivity.class, new Intent());
		// Waits until a positive presale day count is stored under p_ky_days; the form tests below
		// expect 7 days.
		await(() -> PerfHelper.getIntData("p_ky_days", 0) > 0);
		main.findViewById(2131362118).performClick();
		Intent intent = AppTest.next(main);
		assertEquals(CjcxActivity.class.getName(), intent.getComponent().getClassName());
		return open(CjcxActivity.class, intent);
	}

	static String toast() {
		// Toasts are shown from posted work, so the looper is run before the latest toast text is
		// read.
		ShadowLooper.idleMainLooper();
		return ShadowToast.getTextOfLatestToast();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Runs the main looper until the condition holds (a server answer may take a while on a cold start). */
	static void await(BooleanSupplier condition) {
		// At most 400 rounds, each moving the looper clock by 50 ms and sleeping 10 ms of real
		// time so background threads can answer: about 20 s of looper time in all; when the
		// condition never holds it returns without failing, and the caller's next assertion fails
		// instead.
		for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				// Keeps the interrupt flag set and goes on polling.
				Thread.currentThread().interrupt();
			}
		}
	}

	/** Opens a screen as the app's intent does; the tests wait for what they need themselves. */
	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		// setup drives the screen through create, start and resume; running the looper afterwards
		// runs the work posted during those steps.
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		ShadowLooper.idleMainLooper();
		return activity;
	}

	/** Taps the named city in the picker's list. */
	static void pickCity(CityListActivity picker, String name) {
		// Waits for the list to load, clicks the first row whose City has that name, and fails
		// when no row matches.
		ListView list = picker.cityListView;
		await(() -> list.getCount() > 1);
		for (int i = 0; i < list.getCount(); i++) {
			Object item = list.getItemAtPosition(i);
			if (item instanceof City && name.equals(((City) item).name)) {
				list.performItemClick(null, i, i);
				ShadowLooper.idleMainLooper();
				return;
			}
		}
		throw new AssertionError("no city " + name);
	}

	/** Opens the picker from a field of the form, lets the user act, hands the result back. */
	static CityListActivity openPicker(CjcxActivity form, int field) {
		// The click is expected to start CityListActivity, and the picker is built from that very
		// intent.
		form.findViewById(field).performClick();
		Intent intent = AppTest.next(form);
		assertEquals(CityListActivity.class.getName(), intent.getComponent().getClassName());
		return open(CityListActivity.class, intent);
	}

	static void returnResult(CjcxActivity form, CityListActivity picker) {
		// The picker's own intent is passed as the request, so the form receives the result under
		// the request code it used to start the picker.
		assertTrue(picker.isFinishing());
		shadowOf(form).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(),
				shadowOf(picker).getResultIntent());
	}

	static String date(Calendar c) {
		// Calendar months count from 0, hence the +1: month index 2 and day 5 print as …/03/05.
		return String.format("%d/%02d/%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
	}

	static void chooseDate(CjcxActivity form, Calendar c) {
		form.findViewById(R.id.query_panel_travel_date).performClick();
		// The date field is expected to open a DatePickerDialog; updateDate also takes a 0-based
		// month, so the Calendar fields pass through unchanged, and the positive button confirms
		// the choice.
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		dialog.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** The two tabs switch the title, the panels and the history button. */
	@Test
	public void tabsSwitchPanels() {
		CjcxActivity activity = openFromHome();
		TextView title = (TextView) activity.findViewById(2131362151);
		View right = activity.findViewById(2131362152);
		// Title, panels and the right header view (found by number) are checked for the coach tab,
		// then for the self-drive tab, then for the coach tab again.
		assertEquals("长途客运", title.getText().toString());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.query_panel_panel).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.route_input_panel).getVisibility());
		assertTrue(right.getVisibility() != View.VISIBLE);

		activity.findViewById(R.id.zhiche).performClick();
		assertEquals("自驾车", title.getText().toString());
		assertEquals(View.GONE, activity.findViewById(R.id.query_panel_panel).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.route_input_panel).getVisibility());
		// The right header view shows only on the self-drive tab, where it opens the line history.
		assertEquals(View.VISIBLE, right.getVisibility());
		right.performClick();
		assertEquals(LineHistoryActivity.class.getName(), AppTest.next(activity).getComponent().getClassName());

		activity.findViewById(R.id.lvxing).performClick();
		assertEquals("长途客运", title.getText().toString());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.query_panel_panel).getVisibility());
	}

	/** Both cities from the picker, swap, a date within the presale days, search. */
	@Test
	public void coachFormSearches() {
		CjcxActivity form = openFromHome();
		// The presale notice must show the 7 days loaded at startup.
		assertTrue(AppTest.texts(form).contains("※ 预售期 7 天"));
		// Searching with no cities is refused with the start-city prompt.
		form.findViewById(R.id.query_panel_search).performClick();
		assertEquals("请选择出发城市", toast());

		// start with no end yet: the picker asks for both
		CityListActivity picker = openPicker(form, R.id.query_panel_start_city);
		assertEquals("出发城市", text(picker, 2131362151));
		pickCity(picker, "昆明");
		// A picker opened from the start field stays open after the start city and asks for the
		// arrival city, changing its title.
		assertFalse(picker.isFinishing());
		assertEquals("请选择到达城市", toast());
		assertEquals("到达城市", text(picker, 2131362151));
		pickCity(picker, "大理");
		returnResult(form, picker);
		assertEquals("昆明", text(form, R.id.query_panel_start_city));
		assertEquals("大理", text(form, R.id.query_panel_end_city));

		// The swap button exchanges the two cities.
		form.findViewById(R.id.query_panel_switch_city).performClick();
		assertEquals("大理", text(form, R.id.query_panel_start_city));
		assertEquals("昆明", text(form, R.id.query_panel_end_city));

		// the end field alone
		picker = openPicker(form, R.id.query_panel_end_city);
		assertEquals("到达城市", text(picker, 2131362151));
		pickCity(picker, "丽江");
		returnResult(form, picker);
		assertEquals("大理", text(form, R.id.query_panel_start_city));
		assertEquals("丽江", text(form, R.id.query_panel_end_city));

		Calendar day = Calendar.getInstance();
		// Two days ahead lies within the 7 presale days, so the date is accepted.
		day.add(Calendar.DAY_OF_MONTH, 2);
		chooseDate(form, day);
		// The label prefix contains two ideographic spaces before the date.
		assertEquals("出发日期　　" + date(day), text(form, R.id.query_panel_travel_date));

		// The search passes start, end and date as extras to KyResultListActivity.
		form.findViewById(R.id.query_panel_search).performClick();
		Intent search = AppTest.next(form);
		assertEquals(KyResultListActivity.class.getName(), search.getComponent().getClassName());
		assertEquals("大理", search.getStringExtra("start"));
		assertEquals("丽江", search.getStringExtra("end"));
		assertEquals(date(day), search.getStringExtra("date"));
	}

	/** Dates outside today .. today+presale-1 are refused with their toasts. */
	@Test
	public void coachFormRefusesDates() {
		CjcxActivity form = openFromHome();
		String shown = text(form, R.id.query_panel_travel_date);
		Calendar day = Calendar.getInstance();
		// Yesterday is refused as earlier than today.
		day.add(Calendar.DAY_OF_MONTH, -1);
		chooseDate(form, day);
		assertEquals("出发日期不能小于当前日期", toast());
		// -1 + 8 gives today + 7, one day past the last presale day today + 6, so it is refused
		// and the shown date stays unchanged.
		day.add(Calendar.DAY_OF_MONTH, 8);
		chooseDate(form, day);
		assertEquals("当前只提供7天以内的班车查询", toast());
		assertEquals(shown, text(form, R.id.query_panel_travel_date));
		// today + 6 is the last presale day and is accepted.
		day.add(Calendar.DAY_OF_MONTH, -1);
		chooseDate(form, day);
		assertEquals("出发日期　　" + date(day), text(form, R.id.query_panel_travel_date));
	}

	/**
	 * Opens the location chooser from a form field, types text, clicks the row with the wanted
	 * name, then the first entry of the dialog list that follows, and feeds the chooser's result
	 * back to the form; returns the MyLocation from the data extra.
	 */
	private static MyLocation chooseLocation(CjcxActivity form, int field, String typed, String name) {
		form.findViewById(field).performClick();
		Intent request = AppTest.next(form);
		assertEquals(LocationChoiceActivity.class.getName(), request.getComponent().getClassName());
		// isStart is true only when the start field asked.
		assertEquals(field == R.id.start_edit, request.getBooleanExtra("isStart", false));
		LocationChoiceActivity chooser = open(LocationChoiceActivity.class, request);
		((EditText) chooser.findViewById(R.id.search_input)).setText(typed);
		ListView rows = (ListView) chooser.findViewById(R.id.lv_data);
		await(() -> rowOf(rows, name) >= 0);
		int row = rowOf(rows, name);
		// The row is clicked with a view built by the adapter, since Robolectric lays out no real
		// row.
		rows.performItemClick(rows.getAdapter().getView(row, null, rows), row, row);
		await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.poi_list) != null);
		ListView found = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.poi_list);
		// Header views come first in the dialog list, so the first real entry sits at the header
		// count.
		int first = found.getHeaderViewsCount();
		found.performItemClick(found.getAdapter().getView(first, null, found), first, first);
		await(chooser::isFinishing);
		shadowOf(form).receiveResult(request, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
		return (MyLocation) shadowOf(chooser).getResultIntent().getSerializableExtra("data");
	}

	/**
	 * Returns the position of the first MyLocation with that name, or -1 when there is none, which
	 * keeps the await above polling.
	 */
	private static int rowOf(ListView rows, String name) {
		for (int i = 0; i < rows.getCount(); i++)
			if (rows.getItemAtPosition(i) instanceof MyLocation && name.equals(((MyLocation) rows.getItemAtPosition(i)).name))
				return i;
		return -1;
	}

	/** Self-drive from my location to a place from the chooser; the three refusals; swap. */
	@Test
	public void selfDriveForm() {
		CjcxActivity form = openFromHome();
		form.findViewById(R.id.zhiche).performClick();
		// The self-drive tab starts from 我的位置 with an empty end.
		assertEquals("我的位置", text(form, R.id.start_edit));
		assertEquals("", text(form, R.id.end_edit));
		form.findViewById(R.id.query_button).performClick();
		assertEquals("请输入终点", toast());
		// The swap also moves an empty value, so after it the start is empty and the query asks
		// for a start.
		form.findViewById(R.id.switch_button).performClick();
		assertEquals("", text(form, R.id.start_edit));
		assertEquals("我的位置", text(form, R.id.end_edit));
		form.findViewById(R.id.query_button).performClick();
		assertEquals("请输入起点", toast());
		form.findViewById(R.id.switch_button).performClick();

		MyLocation end = chooseLocation(form, R.id.end_edit, "翠湖", "翠湖公园");
		assertEquals("翠湖公园", text(form, R.id.end_edit));
		form.findViewById(R.id.query_button).performClick();
		Intent drive = AppTest.next(form);
		assertEquals(XlghCzcFaActivity.class.getName(), drive.getComponent().getClassName());
		assertEquals("我的位置", ((MyLocation) drive.getSerializableExtra("start")).name);
		assertEquals("翠湖公园", ((MyLocation) drive.getSerializableExtra("end")).name);
		assertEquals(end.lat, ((MyLocation) drive.getSerializableExtra("end")).lat);
		// The route screen also receives the stored loc_lat as centerLat.
		assertEquals(PerfHelper.getIntData("loc_lat"), drive.getIntExtra("centerLat", -1));

		// Choosing the same place as the start makes both ends equal, which is refused and starts
		// no screen.
		chooseLocation(form, R.id.start_edit, "翠湖", "翠湖公园");
		assertEquals("翠湖公园", text(form, R.id.start_edit));
		form.findViewById(R.id.query_button).performClick();
		assertEquals("请输入不同的起点和终点", toast());
		assertEquals(null, AppTest.next(form));
	}

	/** The search refuses a missing end city and the same city at both ends. */
	@Test
	public void coachFormValidates() {
		CjcxActivity form = openFromHome();
		// the user picks a start only and confirms
		CityListActivity picker = openPicker(form, R.id.query_panel_start_city);
		pickCity(picker, "曲靖");
		picker.findViewById(2131362150).performClick();
		returnResult(form, picker);
		assertEquals("曲靖", text(form, R.id.query_panel_start_city));
		assertEquals("", text(form, R.id.query_panel_end_city));
		form.findViewById(R.id.query_panel_search).performClick();
		assertEquals("请选择到达城市", toast());

		// Picking 曲靖 for both ends makes the search show an alert dialog instead of starting a
		// query.
		picker = openPicker(form, R.id.query_panel_end_city);
		pickCity(picker, "曲靖");
		returnResult(form, picker);
		form.findViewById(R.id.query_panel_search).performClick();
		assertEquals("出发和到达不能为同一城市，请重新选择", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals(null, AppTest.next(form));
	}
}
