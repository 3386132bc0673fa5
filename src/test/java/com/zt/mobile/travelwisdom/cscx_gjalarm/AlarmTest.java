/*
 * Exercises the bus stop alarms end to end under Robolectric, with the shared DBHelper's alarm
 * table emptied before each test. listAddEditToggle covers the hub, the alarm list, the add screen
 * with the real station picker chain, duplicate refusal, toggling and editing, checking rows in
 * the alarm table through alarms(). The service tests add alarms with addFromPlace. runService
 * then starts AlarmService at a stubbed position, and the tests check the isrunning column (1
 * waiting, 2 rung, 0 off), the alert screen and its bell service. The last test feeds the receiver
 * a boot intent and a connectivity change. tearDown clears the position stub so it cannot leak
 * into later tests.
 */
package com.zt.mobile.travelwisdom.cscx_gjalarm;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zt.mobile.travelwisdom.AppTest;
import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.common.SuggestionListActivity;
import com.zt.mobile.travelwisdom.cscx.CscxActivity;
import com.zt.mobile.travelwisdom.entity.Alarms;
import com.zt.mobile.travelwisdom.util.DBHelper;
import com.zt.mobile.travelwisdom.util.PerfHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Bus-stop alarms: list, toggle, add/edit, station picker, proximity service, alert, boot receiver. */
@RunWith(RobolectricTestRunner.class)
public class AlarmTest {

	/**
	 * The Robolectric application, used to build intents and to read the activities and services
	 * started outside a given screen.
	 */
	private Application app;

	@Before
	public void setUp() throws Exception {
		AppTest.boot();
		app = RuntimeEnvironment.getApplication();
		// the helper is a static one: earlier tests' rows stay in it
		DBHelper.getDBHelper().delete("alarm", null, null);
	}

	@After
	public void tearDown() {
		System.clearProperty("stub.location");
	}

	private List<Object> alarms() throws Exception {
		// The last argument names station_name; the tests rely on this to put 东风广场 before 南屏街 at
		// 394.
		return DBHelper.getDBHelper().select("alarm", Alarms.class, null, 0, 100, "station_name");
	}

	/** Picks a stop through the app's own picker: station row, suggestions screen, map search, list row. */
	private void pickStation(AddAlarmActivity add, String name) {
		add.findViewById(R.id.alarm_add_select_station).performClick();
		Intent toPicker = AppTest.next(add);
		assertEquals(StationListActivity.class.getName(), toPicker.getComponent().getClassName());
		StationListActivity picker = AppTest.open(StationListActivity.class, toPicker);
		Intent toSuggest = AppTest.next(picker);
		assertEquals(SuggestionListActivity.class.getName(), toSuggest.getComponent().getClassName());
		assertEquals("公交站点", toSuggest.getStringExtra("title"));
		SuggestionListActivity suggest = AppTest.open(SuggestionListActivity.class, toSuggest);
		((EditText) suggest.findViewById(R.id.input_box)).setText(name);
		suggest.findViewById(R.id.button_search_commit_search).performClick();
		// Robolectric does not deliver activity results by itself, so the suggestion screen's
		// result is handed to the picker by hand; 346 does the same for the add screen.
		shadowOf(picker).receiveResult(toSuggest, shadowOf(suggest).getResultCode(), shadowOf(suggest).getResultIntent());
		AppTest.settle();
		ListView list = (ListView) picker.findViewById(R.id.list);
		// The list is measured and laid out by hand so that getChildAt returns real rows.
		list.measure(0, 0);
		list.layout(0, 0, 480, 2000);
		assertTrue(list.getCount() > 0);
		assertEquals(name, ((TextView) list.getChildAt(0).findViewById(R.id.start_name)).getText().toString());
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertTrue(picker.isFinishing());
		// -1 is Activity.RESULT_OK.
		assertEquals(-1, shadowOf(picker).getResultCode());
		shadowOf(add).receiveResult(toPicker, -1, shadowOf(picker).getResultIntent());
		assertEquals(name, ((TextView) add.findViewById(R.id.alarm_add_txt_name)).getText().toString());
	}

	private void save(AddAlarmActivity add) {
		// The save button is found by its raw resource id; settle lets the save and the toast
		// finish.
		add.findViewById(2131362152).performClick();
		AppTest.settle();
	}

	@Test
	public void listAddEditToggle() throws Exception {
		CscxActivity hub = AppTest.open(CscxActivity.class, new Intent());
		hub.findViewById(R.id.go_alarm).performClick();
		Intent toList = AppTest.next(hub);
		AlarmsListActivity list = AppTest.open(AlarmsListActivity.class, toList);
		// no alarm yet: the add screen opens at once
		Intent toAdd = AppTest.next(list);
		assertEquals(AddAlarmActivity.class.getName(), toAdd.getComponent().getClassName());

		AddAlarmActivity add = AppTest.open(AddAlarmActivity.class, toAdd);
		assertEquals("800m", ((TextView) add.findViewById(R.id.alarm_add_txt_distance)).getText().toString());
		save(add);
		// Saving without a stop is refused with a toast, and the screen stays open.
		assertEquals("请选择站点", ShadowToast.getTextOfLatestToast());
		assertFalse(add.isFinishing());

		pickStation(add, "东风广场");
		add.findViewById(R.id.alarm_add_select_distance).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The first entry of the distance dialog sets 500m in place of the default 800m.
		dialog.getListView().performItemClick(null, 0, 0);
		assertEquals("500m", ((TextView) add.findViewById(R.id.alarm_add_txt_distance)).getText().toString());
		add.findViewById(R.id.alarm_add_switch).performClick();
		assertEquals("关闭", ((TextView) add.findViewById(R.id.alarm_add_txt_switch)).getText().toString());
		save(add);
		assertEquals("公交闹钟已开启", ShadowToast.getTextOfLatestToast());
		// A successful save starts AlarmService.
		assertEquals(AlarmService.class.getName(), shadowOf(add).getNextStartedService().getComponent().getClassName());
		assertTrue(add.isFinishing());

		// the same stop again is refused
		AddAlarmActivity again = AppTest.open(AddAlarmActivity.class, new Intent(app, AddAlarmActivity.class));
		pickStation(again, "东风广场");
		save(again);
		// The same stop a second time is refused, and the same screen then accepts a different
		// stop.
		assertEquals("该站点任务已存在", ShadowToast.getTextOfLatestToast());
		pickStation(again, "南屏街");
		save(again);
		assertTrue(again.isFinishing());

		List<Object> rows = alarms();
		assertEquals(2, rows.size());
		Alarms first = (Alarms) rows.get(0);
		assertEquals("东风广场", first.station_name);
		// distance is stored as an Integer, while lat is stored as a String holding the E6 value.
		assertEquals(Integer.valueOf(500), first.distance);
		assertEquals(Integer.valueOf(0), first.zd_flag);
		assertEquals("25045600", first.lat);

		// the list shows both stops with the distance from the last fix
		PerfHelper.setInfo("loc_lat", 25045000);
		PerfHelper.setInfo("loc_lng", 102728000);
		list = AppTest.open(AlarmsListActivity.class, toList);
		assertNull(AppTest.next(list));
		ListView rowsView = (ListView) list.findViewById(R.id.alarm_list_listview);
		rowsView.measure(0, 0);
		rowsView.layout(0, 0, 480, 2000);
		String shown = AppTest.texts(rowsView);
		assertTrue(shown, shown.contains("东风广场") && shown.contains("南屏街"));
		// Header views come first in the list, so this index is the first alarm row.
		int row = rowsView.getHeaderViewsCount();
		assertNotNull(((TextView) rowsView.getChildAt(row).findViewById(R.id.textDistance)).getText());

		// toggle off and on again
		rowsView.getChildAt(row).findViewById(R.id.image).performClick();
		// The row's image flips isrunning in the table between 0 and 1, and switching back on
		// starts the service again.
		assertEquals(0, DBHelper.getDBHelper().counts("alarm", "aid='" + first.aid + "' and isrunning=1"));
		rowsView.getChildAt(row).findViewById(R.id.image).performClick();
		assertEquals(1, DBHelper.getDBHelper().counts("alarm", "aid='" + first.aid + "' and isrunning=1"));
		assertEquals(AlarmService.class.getName(), shadowOf(list).getNextStartedService().getComponent().getClassName());

		// a row opens the edit screen; its switch and delete
		rowsView.performItemClick(rowsView.getChildAt(row), row, 0);
		AddAlarmActivity edit = AppTest.open(AddAlarmActivity.class, AppTest.next(list));
		assertEquals("东风广场", ((TextView) edit.findViewById(R.id.alarm_add_txt_name)).getText().toString());
		assertEquals("500m", ((TextView) edit.findViewById(R.id.alarm_add_txt_distance)).getText().toString());
		// The run switch on the edit screen writes isrunning 0 at once, before any save.
		edit.findViewById(R.id.alarm_add_run_switch).performClick();
		assertEquals(0, DBHelper.getDBHelper().counts("alarm", "aid='" + first.aid + "' and isrunning=1"));
		save(edit);
		assertEquals("闹钟信息已保存！", ShadowToast.getTextOfLatestToast());
		// Opened with the alarm as its data extra, the edit screen's delete removes that row and
		// leaves one.
		edit = AppTest.open(AddAlarmActivity.class, new Intent(app, AddAlarmActivity.class).putExtra("data", first));
		edit.findViewById(R.id.alarm_add_del).performClick();
		assertEquals(1, alarms().size());
	}

	/** An alarm added from a place (station name and E6 position as Strings), as the bus line and place screens do. */
	private Alarms addFromPlace(String name, String lat, String lng) throws Exception {
		// The position goes in as String extras, as the javadoc says.
		AddAlarmActivity add = AppTest.open(AddAlarmActivity.class, new Intent(app, AddAlarmActivity.class)
				.putExtra("stationName", name).putExtra("lat", lat).putExtra("lng", lng));
		save(add);
		// Returns the saved row with that station name, or null if the save stored nothing.
		for (Object o : alarms())
			if (name.equals(((Alarms) o).station_name))
				return (Alarms) o;
		return null;
	}

	private ServiceController<AlarmService> runService(String position) {
		// Positions are given as "lat,lng" in degrees; tearDown clears the property.
		System.setProperty("stub.location", position);
		ServiceController<AlarmService> service = Robolectric.buildService(AlarmService.class).create();
		// Only create is run; settle lets the position handling inside the service finish.
		AppTest.settle();
		return service;
	}

	@Test
	public void nearFixLaunchesAlertAndStopEndsIt() throws Exception {
		Alarms alarm = addFromPlace("东风广场", "25045600", "102731400");
		while (shadowOf(app).getNextStartedActivity() != null) ;
		// about 2.4 km away (火车站): nothing
		runService("25.023900,102.730500").destroy();
		// Earlier started activities were drained just above, so null here means no alert was
		// opened.
		assertNull(shadowOf(app).getNextStartedActivity());
		assertEquals(1, DBHelper.getDBHelper().counts("alarm", "isrunning=1"));

		// about 350 m away, within 800 m: the alert opens and the alarm is marked as rung
		ServiceController<AlarmService> service = runService("25.045000,102.728000");
		Intent alert = shadowOf(app).getNextStartedActivity();
		assertEquals(AlarmAlertFullScreen.class.getName(), alert.getComponent().getClassName());
		// A fix within range marks the alarm as rung with isrunning 2.
		assertEquals(1, DBHelper.getDBHelper().counts("alarm", "isrunning=2"));
		// The service stores the fix in preferences as an E6 int: 25.045000 becomes 25045000.
		assertEquals(25045000, PerfHelper.getIntData("loc_lat"));
		service.destroy();

		while (shadowOf(app).getNextStartedService() != null) ;
		// The alert screen opens from the intent the service started.
		AlarmAlertFullScreen screen = AppTest.open(AlarmAlertFullScreen.class, alert);
		assertTrue(AppTest.texts(screen).contains("车辆即将到达【东风广场】车站"));
		Intent bell = shadowOf(screen).getNextStartedService();
		assertEquals(BellService.class.getName(), bell.getComponent().getClassName());
		assertEquals("start", bell.getStringExtra("play"));
		// Exactly one notification is posted while the alert shows.
		assertEquals(1, shadowOf(screen.getSystemService(android.app.NotificationManager.class)).size());
		screen.findViewById(R.id.full_alert_btn_stop).performClick();
		assertTrue(screen.isFinishing());
		assertEquals(BellService.class.getName(), shadowOf(screen).getNextStoppedService().getComponent().getClassName());
		// Stop finishes the screen, stops the bell and sets every alarm's isrunning back to 0, but
		// the row itself stays (480).
		assertEquals(0, DBHelper.getDBHelper().counts("alarm", "isrunning<>0"));
		assertEquals(alarm.aid, ((Alarms) alarms().get(0)).aid);

		// no alarm running: the service stops itself
		service = runService("25.045000,102.728000");
		// With no alarm running, the service stops itself.
		assertTrue(shadowOf(service.get()).isStoppedBySelf());
	}

	@Test
	public void secondAlarmAlertShowsItsStop() throws Exception {
		addFromPlace("东风广场", "25045600", "102731400");
		addFromPlace("南屏街", "25044700", "102719800");
		while (shadowOf(app).getNextStartedActivity() != null) ;
		// The first fix is near 东风广场 only, so the first alert names that stop.
		runService("25.045000,102.728000").destroy();
		Intent first = shadowOf(app).getNextStartedActivity();
		ActivityController<AlarmAlertFullScreen> controller = Robolectric.buildActivity(AlarmAlertFullScreen.class, first).setup();
		AlarmAlertFullScreen screen = controller.get();
		assertTrue(AppTest.texts(screen).contains("【东风广场】"));
		// the second stop's fix reaches the open alert screen as a new intent
		runService("25.044700,102.720000").destroy();
		// The already-open alert screen receives the second alert through newIntent and shows 南屏街.
		// After that, neither alarm is still waiting with isrunning 1.
		controller.newIntent(shadowOf(app).getNextStartedActivity());
		assertTrue(AppTest.texts(screen).contains("【南屏街】"));
		assertEquals(0, DBHelper.getDBHelper().counts("alarm", "isrunning=1"));
	}

	@Test
	public void bootStartsServiceAndPushOnlyWithRunningAlarm() throws Exception {
		AlarmReceiver receiver = new AlarmReceiver();
		// A boot with no alarm stored starts no service and leaves push running.
		receiver.onReceive(app, new Intent("android.intent.action.BOOT_COMPLETED"));
		assertNull(shadowOf(app).getNextStartedService());
		assertFalse(cn.jpush.android.api.JPushInterface.isPushStopped(app));

		addFromPlace("东风广场", "25045600", "102731400");
		// addFromPlace's save already started the service, so the record is cleared to check only
		// what the receiver starts.
		shadowOf(app).clearStartedServices();
		receiver.onReceive(app, new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
		assertEquals(AlarmService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}
}
