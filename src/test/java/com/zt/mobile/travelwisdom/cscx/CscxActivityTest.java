/*
 * Drives the travel hub under Robolectric, starting from the home screen. It checks which screen
 * each button starts, with which extras, and which toast each invalid input gives. choose and
 * suggest act for the user in the location chooser and the suggestion screen. Each clicks a hub
 * field, takes the intent started for a result, opens that screen, acts in it and returns its
 * result through receiveResult, so the hub updates as on a real return. idle advances the main
 * looper by one second. busEventsTab stops the backend for one load, then boots again and checks
 * the retry.
 */
package com.zt.mobile.travelwisdom.cscx;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zt.mobile.travelwisdom.AppTest;
import com.zt.mobile.travelwisdom.MainActivity;
import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.common.LineHistoryActivity;
import com.zt.mobile.travelwisdom.common.LocationChoiceActivity;
import com.zt.mobile.travelwisdom.common.SuggestionListActivity;
import com.zt.mobile.travelwisdom.cscx_czc.CzcActivity;
import com.zt.mobile.travelwisdom.cscx_czc.PoiPageDialog;
import com.zt.mobile.travelwisdom.cscx_gj.BusLineResultList;
import com.zt.mobile.travelwisdom.cscx_gj.RouteBusMapActivity;
import com.zt.mobile.travelwisdom.cscx_gj.RouteBusResultList;
import com.zt.mobile.travelwisdom.cscx_gj.SiteBusLineResultList;
import com.zt.mobile.travelwisdom.cscx_gjalarm.AlarmsListActivity;
import com.zt.mobile.travelwisdom.csfw.ZbfwActivity;
import com.zt.mobile.travelwisdom.entity.BusTraffic;
import com.zt.mobile.travelwisdom.entity.MyLocation;
import com.zt.mobile.travelwisdom.util.PerfHelper;

import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.time.Duration;
import java.util.ArrayList;

import backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The travel hub, its route and bus tabs and its quick links. */
@RunWith(RobolectricTestRunner.class)
public class CscxActivityTest {

	@Before
	public void setUp() throws Exception {
		AppTest.boot();
	}

	private CscxActivity openFromHome() {
		MainActivity main = AppTest.open(MainActivity.class, new Intent());
		main.findViewById(2131362117).performClick();
		// The home screen must have started the hub; otherwise the test stops here.
		Intent intent = AppTest.next(main);
		assertEquals(CscxActivity.class.getName(), intent.getComponent().getClassName());
		return AppTest.open(CscxActivity.class, intent);
	}

	/** Runs what the map search stand-in and the toasts posted to the main thread. */
	private static void idle() {
		// idleFor runs every task due within the next second of the looper's clock, including
		// delayed posts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private static String title(Activity activity) {
		return ((TextView) activity.findViewById(2131362151)).getText().toString();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String toastAfterClick(Activity activity, int id) {
		// The reset means a toast from an earlier click is never returned; if the click shows
		// none, the result is null.
		ShadowToast.reset();
		activity.findViewById(id).performClick();
		idle();
		return ShadowToast.getTextOfLatestToast();
	}

	/** Clicks a field that opens the location chooser, picks the first place found for the keyword, brings the result back. */
	private static void choose(CscxActivity hub, int field, String keyword) {
		hub.findViewById(field).performClick();
		// The request is taken first because its intent is needed later for receiveResult;
		// AppTest.next then reads the same start.
		ShadowActivity.IntentForResult request = shadowOf(hub).getNextStartedActivityForResult();
		AppTest.next(hub);
		assertEquals(LocationChoiceActivity.class.getName(), request.intent.getComponent().getClassName());
		LocationChoiceActivity chooser = AppTest.open(LocationChoiceActivity.class, request.intent);
		((EditText) chooser.findViewById(R.id.search_input)).setText(keyword);
		idle();
		ListView places = (ListView) chooser.findViewById(R.id.lv_data);
		boolean suggested = false;
		// The loop stops at the first row whose tag is a MyLocation named exactly like the
		// keyword, and clicks that row.
		for (int i = 0; i < places.getAdapter().getCount() && !suggested; i++) {
			View row = places.getAdapter().getView(i, null, places);
			suggested = row.getTag() instanceof MyLocation && keyword.equals(((MyLocation) row.getTag()).name);
			if (suggested)
				places.performItemClick(row, i, i);
		}
		if (!suggested) {
			// not in the city's suggestions: search the province, then pick the city
			chooser.findViewById(R.id.btn_right_image).performClick();
			idle();
			// In the dialog that follows the province search, item 0 is chosen.
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		}
		idle();
		// Only a PoiPageDialog that is still showing is used. Clicking position 0 with a null view
		// picks its first place.
		for (Dialog shown : ShadowDialog.getShownDialogs())
			if (shown instanceof PoiPageDialog && shown.isShowing())
				((ListView) shown.findViewById(R.id.poi_list)).performItemClick(null, 0, 0);
		idle();
		// The chooser's own result code and intent are passed on, so a cancelled choice reaches
		// the hub the same way.
		shadowOf(hub).receiveResult(request.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
	}

	/** Types a keyword in the suggestion screen the field opens and commits it. */
	private static Intent suggest(CscxActivity hub, int field, String keyword, String expectedTitle) {
		hub.findViewById(field).performClick();
		ShadowActivity.IntentForResult request = shadowOf(hub).getNextStartedActivityForResult();
		AppTest.next(hub);
		assertEquals(SuggestionListActivity.class.getName(), request.intent.getComponent().getClassName());
		// The title extra marks the mode: "线路名称" for a line search and "公交站点" for a stop search.
		assertEquals(expectedTitle, request.intent.getStringExtra("title"));
		SuggestionListActivity suggestions = AppTest.open(SuggestionListActivity.class, request.intent);
		((EditText) suggestions.findViewById(R.id.input_box)).setText(keyword);
		idle();
		suggestions.findViewById(R.id.button_search_commit_search).performClick();
		shadowOf(hub).receiveResult(request.intent, shadowOf(suggestions).getResultCode(), shadowOf(suggestions).getResultIntent());
		// Committing is expected to make the hub start its result screen at once; that start is
		// returned.
		return AppTest.next(hub);
	}

	/** Tabs and titles, the history button per tab, the quick links. */
	@Test
	public void hubTabsHistoryAndLinks() {
		CscxActivity hub = openFromHome();
		View history = hub.findViewById(2131362152);
		assertEquals("线路规划", title(hub));
		assertEquals("我的位置", text(hub, R.id.cscx_route_start));
		assertEquals(View.VISIBLE, history.getVisibility());
		history.performClick();
		Intent intent = AppTest.next(hub);
		assertEquals(LineHistoryActivity.class.getName(), intent.getComponent().getClassName());
		// On the route tab the history intent has no fromBus extra; on the bus tab it carries
		// true.
		assertFalse(intent.hasExtra("fromBus"));

		hub.findViewById(R.id.subway_2nd).performClick();
		assertEquals("公交地铁", title(hub));
		assertEquals(View.VISIBLE, hub.findViewById(R.id.cscx_start_end2).getVisibility());
		assertEquals(View.GONE, hub.findViewById(R.id.cscx_start_end).getVisibility());
		assertEquals(View.VISIBLE, history.getVisibility());
		history.performClick();
		assertTrue(AppTest.next(hub).getBooleanExtra("fromBus", false));
		hub.findViewById(R.id.cscx_route_btn3).performClick();
		// In line mode the history button is hidden.
		assertTrue(history.getVisibility() != View.VISIBLE);

		hub.findViewById(R.id.event_3rd).performClick();
		assertEquals("公交事件", title(hub));
		assertTrue(history.getVisibility() != View.VISIBLE);

		hub.findViewById(R.id.go_alarm).performClick();
		assertEquals(AlarmsListActivity.class.getName(), AppTest.next(hub).getComponent().getClassName());
		hub.findViewById(R.id.cscx_czc).performClick();
		intent = AppTest.next(hub);
		assertEquals(CzcActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(PerfHelper.getIntData("loc_lat"), intent.getIntExtra("centerLat", 0));
		// centerLat comes from the saved loc_lat preference, which must be non-zero after boot.
		assertTrue(intent.getIntExtra("centerLat", 0) != 0);
		hub.findViewById(R.id.go_bus_stops).performClick();
		intent = AppTest.next(hub);
		assertEquals(ZbfwActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("公交站", intent.getStringExtra("keyword"));
		// The bus-stop link starts a nearby search with a fixed keyword and a distance of 1000.
		assertEquals(1000, intent.getIntExtra("distance", 0));
		assertEquals(PerfHelper.getIntData("loc_lng"), intent.getIntExtra("centerLon", 0));
		// null here means no start is left unread.
		assertNull(AppTest.next(hub));
	}

	/** Start and end from the chooser, swap, then drive / bus / walk open their result screens. */
	@Test
	public void routeTabOpensEachResultScreen() {
		CscxActivity hub = openFromHome();
		choose(hub, R.id.cscx_route_end, "翠湖公园");
		assertEquals("翠湖公园", text(hub, R.id.cscx_route_end));

		((RadioButton) hub.findViewById(R.id.cscx_route_car)).setChecked(true);
		hub.findViewById(R.id.cscx_route_btn).performClick();
		Intent intent = AppTest.next(hub);
		assertEquals(XlghCzcFaActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("我的位置", ((MyLocation) intent.getSerializableExtra("start")).name);
		MyLocation end = (MyLocation) intent.getSerializableExtra("end");
		assertEquals("昆明市", end.city);
		assertEquals(25054300, (int) end.lat);
		assertEquals(PerfHelper.getIntData("loc_lat"), intent.getIntExtra("centerLat", 0));

		// The swap button exchanges the start and end texts.
		hub.findViewById(R.id.cscx_route_imgbtn).performClick();
		assertEquals("翠湖公园", text(hub, R.id.cscx_route_start));
		assertEquals("我的位置", text(hub, R.id.cscx_route_end));
		((RadioButton) hub.findViewById(R.id.cscx_route_bus)).setChecked(true);
		hub.findViewById(R.id.cscx_route_btn).performClick();
		intent = AppTest.next(hub);
		assertEquals(RouteBusResultList.class.getName(), intent.getComponent().getClassName());
		assertEquals("翠湖公园", ((MyLocation) intent.getSerializableExtra("start")).name);
		// centerLat follows the start place. After the swap it is 翠湖公园's lat, 25054300, not the
		// saved location.
		assertEquals(25054300, intent.getIntExtra("centerLat", 0));

		choose(hub, R.id.cscx_route_start, "昆明火车站");
		((RadioButton) hub.findViewById(R.id.cscx_route_walk)).setChecked(true);
		hub.findViewById(R.id.cscx_route_btn).performClick();
		intent = AppTest.next(hub);
		assertEquals(XlghBxFaActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("昆明火车站", ((MyLocation) intent.getSerializableExtra("start")).name);
		assertEquals("我的位置", ((MyLocation) intent.getSerializableExtra("end")).name);
	}

	/** The search button's messages on a missing or doubled place, a missing mode, bus or walk across cities. */
	@Test
	public void routeTabValidation() {
		CscxActivity hub = openFromHome();
		// With neither end chosen, the end is reported first. After the swap, the empty field is
		// the start.
		assertEquals("请输入终点", toastAfterClick(hub, R.id.cscx_route_btn));
		hub.findViewById(R.id.cscx_route_imgbtn).performClick();
		assertEquals("请输入起点", toastAfterClick(hub, R.id.cscx_route_btn));

		choose(hub, R.id.cscx_route_start, "大理古城");
		choose(hub, R.id.cscx_route_end, "大理古城");
		// The same place at both ends is refused.
		assertEquals("请输入不同的起点和终点", toastAfterClick(hub, R.id.cscx_route_btn));

		choose(hub, R.id.cscx_route_end, "丽江古城");
		// Without a checked mode, the search is refused.
		assertEquals("请选择要规划的出行方式", toastAfterClick(hub, R.id.cscx_route_btn));
		((RadioButton) hub.findViewById(R.id.cscx_route_bus)).setChecked(true);
		assertEquals("对不起，不能跨城市查询公交车", toastAfterClick(hub, R.id.cscx_route_btn));
		((RadioButton) hub.findViewById(R.id.cscx_route_walk)).setChecked(true);
		assertEquals("对不起，不能跨城市查询步行线路", toastAfterClick(hub, R.id.cscx_route_btn));
		// None of the refused searches started a screen. Driving across cities is allowed, as the
		// next click shows.
		assertNull(AppTest.next(hub));
		((RadioButton) hub.findViewById(R.id.cscx_route_car)).setChecked(true);
		hub.findViewById(R.id.cscx_route_btn).performClick();
		assertEquals(XlghCzcFaActivity.class.getName(), AppTest.next(hub).getComponent().getClassName());

		// back in the chooser: nothing changes
		hub.findViewById(R.id.cscx_route_start).performClick();
		ShadowActivity.IntentForResult request = shadowOf(hub).getNextStartedActivityForResult();
		LocationChoiceActivity chooser = AppTest.open(LocationChoiceActivity.class, request.intent);
		chooser.onBackPressed();
		shadowOf(hub).receiveResult(request.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
		// Backing out of the chooser leaves the start as it was.
		assertEquals("大理古城", text(hub, R.id.cscx_route_start));
	}

	/** A place preset by another screen: type 1 goes to it, type 2 comes from it; an empty city is found by reverse geocoding. */
	@Test
	public void presetFromPlace() {
		// Type 1 puts the given place in the end field; type 2 puts it in the start field. The
		// empty city is expected to be filled in by reverse geocoding.
		Intent to = new Intent(RuntimeEnvironment.getApplication(), CscxActivity.class);
		to.putExtra("type", 1);
		to.putExtra("address", "大理古城");
		to.putExtra("city", "");
		to.putExtra("lat", 25694200);
		to.putExtra("lng", 100165200);
		CscxActivity hub = AppTest.open(CscxActivity.class, to);
		assertEquals("我的位置", text(hub, R.id.cscx_route_start));
		assertEquals("大理古城", text(hub, R.id.cscx_route_end));
		((RadioButton) hub.findViewById(R.id.cscx_route_walk)).setChecked(true);
		// Walking from the user's position to 大理古城 counts as crossing cities.
		assertEquals("对不起，不能跨城市查询步行线路", toastAfterClick(hub, R.id.cscx_route_btn));
		((RadioButton) hub.findViewById(R.id.cscx_route_car)).setChecked(true);
		hub.findViewById(R.id.cscx_route_btn).performClick();
		Intent intent = AppTest.next(hub);
		assertEquals("大理市", ((MyLocation) intent.getSerializableExtra("end")).city);

		// The copy keeps the empty city and changes only the type, address and coordinates.
		Intent from = new Intent(to);
		from.putExtra("type", 2);
		from.putExtra("address", "云南大学");
		from.putExtra("lat", 25060200);
		from.putExtra("lng", 102709900);
		hub = AppTest.open(CscxActivity.class, from);
		assertEquals("云南大学", text(hub, R.id.cscx_route_start));
		assertEquals("我的位置", text(hub, R.id.cscx_route_end));
		((RadioButton) hub.findViewById(R.id.cscx_route_walk)).setChecked(true);
		hub.findViewById(R.id.cscx_route_btn).performClick();
		intent = AppTest.next(hub);
		assertEquals(XlghBxFaActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("昆明市", ((MyLocation) intent.getSerializableExtra("start")).city);
		// For walking, centerLat is the preset start's lat, not the saved location.
		assertEquals(25060200, intent.getIntExtra("centerLat", 0));
	}

	/** The bus tab's three modes: route between places, a line by name, a stop by name. */
	@Test
	public void busTabModes() {
		CscxActivity hub = openFromHome();
		hub.findViewById(R.id.subway_2nd).performClick();
		assertEquals("请输入终点", toastAfterClick(hub, R.id.cscx_route_btnline));
		choose(hub, R.id.cscx_route_end2, "丽江古城");
		// The bus tab applies the same cross-city rule as the route tab.
		assertEquals("对不起，不能跨城市查询公交车", toastAfterClick(hub, R.id.cscx_route_btnline));
		choose(hub, R.id.cscx_route_end2, "世博园");
		hub.findViewById(R.id.cscx_route_btnline).performClick();
		Intent intent = AppTest.next(hub);
		assertEquals(RouteBusResultList.class.getName(), intent.getComponent().getClassName());
		assertEquals("我的位置", ((MyLocation) intent.getSerializableExtra("start")).name);
		assertEquals("世博园", ((MyLocation) intent.getSerializableExtra("end")).name);

		hub.findViewById(R.id.cscx_route_btn3).performClick();
		// In line mode the end field is hidden.
		assertEquals(View.GONE, hub.findViewById(R.id.cscx_route_end2).getVisibility());
		assertEquals("请输入线路名称", toastAfterClick(hub, R.id.cscx_route_btnline));
		intent = suggest(hub, R.id.cscx_route_start2, "3路", "线路名称");
		assertEquals(BusLineResultList.class.getName(), intent.getComponent().getClassName());
		assertEquals("3路", intent.getStringExtra("line"));
		// The field keeps the line name, so clicking the button again reruns the search without
		// the suggestion screen.
		assertEquals("3路", text(hub, R.id.cscx_route_start2));
		hub.findViewById(R.id.cscx_route_btnline).performClick();
		intent = AppTest.next(hub);
		assertEquals(BusLineResultList.class.getName(), intent.getComponent().getClassName());
		assertEquals("3路", intent.getStringExtra("line"));

		hub.findViewById(R.id.cscx_route_btn4).performClick();
		assertEquals("请输入站点名称", toastAfterClick(hub, R.id.cscx_route_btnline));
		intent = suggest(hub, R.id.cscx_route_start2, "南屏街", "公交站点");
		assertEquals(SiteBusLineResultList.class.getName(), intent.getComponent().getClassName());
		// The stop name is passed under the same "line" extra.
		assertEquals("南屏街", intent.getStringExtra("line"));
		hub.findViewById(R.id.cscx_route_btnline).performClick();
		intent = AppTest.next(hub);
		assertEquals(SiteBusLineResultList.class.getName(), intent.getComponent().getClassName());
		assertEquals("南屏街", intent.getStringExtra("line"));

		hub.findViewById(R.id.cscx_route_btn2).performClick();
		assertEquals(View.VISIBLE, hub.findViewById(R.id.cscx_route_end2).getVisibility());
		// Back in route mode, the end field shows again with the place chosen earlier.
		assertEquals("世博园", text(hub, R.id.cscx_route_end2));
	}

	/** The events tab: a failed load and its retry, the events sorted by distance, an event opened on the map. */
	@Test
	public void busEventsTab() throws Exception {
		CscxActivity hub = openFromHome();
		BackendServer.start(9001).stop();
		try {
			hub.findViewById(R.id.event_3rd).performClick();
			// Settling lets the failed load show its retry message before the backend comes back.
			AppTest.settle();
			assertEquals("加载失败，点击刷新", text(hub, R.id.message));
		} finally {
			AppTest.boot();
		}
		// Clicking the message retries the load against the restored server.
		hub.findViewById(R.id.message).performClick();
		AppTest.settle();
		assertEquals(View.GONE, hub.findViewById(R.id.loading_layout).getVisibility());
		ListView list = (ListView) hub.findViewById(R.id.list_view);
		GeoPoint here = new GeoPoint(PerfHelper.getIntData("loc_lat"), PerfHelper.getIntData("loc_lng"));
		double last = 0;
		// The row count excludes header and footer views.
		int rows = list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
		assertEquals(8, rows);
		// Each event's distance from the saved location, measured with DistanceUtil, must be at
		// least the one before, which checks the sort order.
		for (int i = 0; i < rows; i++) {
			BusTraffic event = (BusTraffic) list.getAdapter().getItem(i + list.getHeaderViewsCount());
			double distance = DistanceUtil.getDistance(here, new GeoPoint(event.latitude, event.longitude));
			assertTrue(distance >= last);
			last = distance;
		}
		int first = list.getHeaderViewsCount();
		String row = AppTest.texts(list.getAdapter().getView(first, null, list));
		assertTrue(row, row.startsWith("交通管制\n东风东路（东风广场至白塔路段）因地铁施工实行单向通行，\n途经公交线路临时绕行白塔路。"));
		// the last event has no type name: its row, drawn in a row of the first, shows none
		View recycled = list.getAdapter().getView(first + 7, list.getAdapter().getView(first, null, list), list);
		assertEquals("", ((TextView) recycled.findViewById(R.id.tv_typename)).getText().toString());
		list.performItemClick(list.getAdapter().getView(first + 1, null, list), first + 1, first + 1);
		Intent intent = AppTest.next(hub);
		assertEquals(RouteBusMapActivity.class.getName(), intent.getComponent().getClassName());
		assertTrue(intent.getBooleanExtra("isGjsj", false));
		// The index extra is 1, the data position of the clicked row, and the data extra holds all
		// 8 events.
		assertEquals(1, intent.getIntExtra("index", -1));
		assertEquals(8, ((ArrayList) intent.getSerializableExtra("data")).size());
	}
}
