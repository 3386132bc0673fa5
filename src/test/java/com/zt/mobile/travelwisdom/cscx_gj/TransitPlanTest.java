/*
 * Drives the bus transit plan screen between two places under Robolectric. place builds a
 * MyLocation in 昆明市, and plans opens RouteBusResultList with the start and end extras the bus tab
 * sends. The tests check the plan rows, their steps, the sort tabs and the saved history pair.
 * They also cover the dialog for a vague start, a place with no match, the event cards fetched for
 * a plan, and the map screen reached from a card, a step row and an event intent. setUp also runs
 * the launcher screen, because the event cards are sized by the screen size it stores.
 */
package com.zt.mobile.travelwisdom.cscx_gj;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.Gallery;
import android.widget.TextView;

import com.zt.mobile.travelwisdom.AppTest;
import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.StartActivity;
import com.zt.mobile.travelwisdom.cscx_czc.CzcActivity;
import com.zt.mobile.travelwisdom.entity.BusTraffic;
import com.zt.mobile.travelwisdom.entity.MyLocation;
import com.zt.mobile.travelwisdom.util.DBHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Transit plans between two places, their bus events, a plan and an event on the map. */
@RunWith(RobolectricTestRunner.class)
public class TransitPlanTest {

	/**
	 * Expected text of the two plan rows as AppTest.texts joins them: number, line, time, distance
	 * and the event button label. PLAN_44 leaves out its number so callers can put "02\n" in front
	 * of it.
	 */
	private static final String PLAN_3 = "01\n3路\n25分钟\n5.7公里\n公交事件\n";
	private static final String PLAN_44 = "44路\n35分钟\n3.0公里\n公交事件\n";

	@Before
	public void setUp() throws Exception {
		AppTest.boot();
		// the launcher's screen stores the screen size the event cards are sized by
		Robolectric.buildActivity(StartActivity.class).setup();
	}

	private static MyLocation place(String name, int lat, int lng) {
		// A latitude of 0 picks the no-argument constructor, giving a place with no position; the
		// screen then asks the user to choose (see 188).
		MyLocation loc = lat == 0 ? new MyLocation() : new MyLocation(lat, lng);
		loc.name = name;
		// Every place here is set in 昆明市.
		loc.city = "昆明市";
		return loc;
	}

	/** The intent the bus tab of the city travel screen sends for two places. */
	private RouteBusResultList plans(MyLocation start, MyLocation end) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RouteBusResultList.class);
		intent.putExtra("start", start);
		intent.putExtra("end", end);
		return AppTest.open(RouteBusResultList.class, intent);
	}

	private RouteBusResultList stationToPalace() {
		return plans(place("昆明火车站", 25022600, 102729900), place("工人文化宫", 25042700, 102711400));
	}

	@Test
	public void plansWithStepsSortedByTabsAndSaved() {
		RouteBusResultList list = stationToPalace();
		String shown = AppTest.texts(list);
		assertTrue(shown, shown.contains("起点\n昆明火车站\n终点\n工人文化宫\n较快捷\n少换乘\n少步行\n" + PLAN_3 + "02\n" + PLAN_44));
		ExpandableListView rows = list.routeListView;
		// Clicking group 0 expands plan 01, so its step rows appear between PLAN_3 and "02".
		rows.performItemClick(rows.getChildAt(0), 0, 0);
		AppTest.settle();
		assertTrue(AppTest.texts(list).contains(PLAN_3 + "地图\n步行约157米，到达火车站\n乘坐3路，经过3站，到达小西门\n步行约561米，到达终点\n02\n"));
		// Opening a plan saves the pair in fav_history, with the start in sname and the end in
		// ename.
		assertEquals("工人文化宫", DBHelper.getDBHelper().select("fav_history", "ename", "sname=?", new String[] { "昆明火车站" }));

		// After the 少步行 tab the order stays the same and the steps no longer appear between the
		// rows, as the next assertion checks.
		list.findViewById(R.id.checkWalk).performClick();
		AppTest.settle();
		assertTrue(AppTest.texts(list).contains(PLAN_3 + "02\n" + PLAN_44));

		// another pair: one plan, shown open at once
		list = plans(place("云南大学", 25060200, 102709900), place("大观公园", 25027300, 102680700));
		shown = AppTest.texts(list);
		assertTrue(shown, shown.contains("01\n5路\n"));
		assertTrue(shown, shown.contains("乘坐5路，经过3站，到达大观楼\n"));
	}

	@Test
	public void unclearOrUnknownPlace() {
		RouteBusResultList list = plans(place("公园", 0, 0), place("工人文化宫", 25042700, 102711400));
		AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("请选择起点", shadowOf(choice).getTitle());
		AdapterView<?> rows = choice.getListView();
		int picked = -1;
		// The row is found by its title rather than by a fixed index, since the order of the
		// options is not asserted.
		for (int i = 0; i < rows.getCount(); i++)
			if ("翠湖公园".equals(((java.util.Map) rows.getItemAtPosition(i)).get("title")))
				picked = i;
		shadowOf(choice).clickOnItem(picked);
		AppTest.settle();
		String shown = AppTest.texts(list);
		assertTrue(shown, shown.contains("起点\n翠湖公园\n"));
		assertTrue(shown, shown.contains("01\n"));

		// A name with no match toasts no_results and closes the screen.
		list = plans(place("不存在的地方", 0, 0), place("工人文化宫", 25042700, 102711400));
		assertEquals(list.getString(R.string.no_results), ShadowToast.getTextOfLatestToast());
		assertTrue(list.isFinishing());
	}

	@Test
	public void planEventsThenPlanAndEventOnMap() {
		RouteBusResultList list = stationToPalace();
		ExpandableListView rows = list.routeListView;
		// the events come from the server on a worker thread
		for (int i = 0; i < 10 && list.stepsByPlan.isEmpty(); i++)
			AppTest.settle();
		// The steps area of the first plan row opens the event cards as a dialog.
		rows.getChildAt(0).findViewById(R.id.gallery_steps_container).performClick();
		Dialog cards = ShadowDialog.getLatestDialog();
		// Settled after the dialog is shown so the gallery is laid out before its widths are
		// compared.
		AppTest.settle();
		String shown = AppTest.texts(cards.getWindow().getDecorView());
		assertTrue(shown, shown.contains("交通管制\n东风东路（东风广场至白塔路段）因地铁施工实行单向通行，\n途经公交线路临时绕行白塔路。\n"));
		// a card is as wide as the gallery and shows its whole text
		Gallery gallery = (Gallery) cards.findViewById(R.id.traffic_gallery);
		TextView content = (TextView) gallery.getSelectedView().findViewById(R.id.traffic_itemcontent);
		assertEquals(gallery.getWidth(), gallery.getSelectedView().getWidth());
		// The text layout's height not exceeding the view's height means no line of the event text
		// is cut off.
		assertTrue(content.getLayout().getHeight() <= content.getHeight());

		// a card's button shows the plan on the map centred on that event
		cards.findViewById(R.id.traffic_gallery).findViewById(R.id.rt_bus_select_to).performClick();
		Intent toEvent = AppTest.next(list);
		// index is the card's position in the gallery, and centerLat is the event latitude the map
		// is centred on, as an int.
		assertEquals(0, toEvent.getIntExtra("index", -1));
		assertEquals(25044800, toEvent.getIntExtra("centerLat", 0));
		RouteBusMapActivity eventMap = AppTest.open(RouteBusMapActivity.class, toEvent);
		assertTrue(AppTest.texts(eventMap).contains("交通管制\n"));

		// a step row of the first plan opens it on the map at that step, with its events
		rows.performItemClick(rows.getChildAt(0), 0, 0);
		AppTest.settle();
		// With plan 01 expanded, flat position 2 is a step row below the group header at 0, and
		// the map intent carries it as spoint 2.
		rows.performItemClick(rows.getChildAt(2), 2, 0);
		Intent toMap = AppTest.next(list);
		assertEquals(2, toMap.getIntExtra("spoint", 0));
		ArrayList<BusTraffic> events = (ArrayList<BusTraffic>) toMap.getSerializableExtra("busTraffic");
		// The plan's two events travel as a serializable list; 254 reuses the same list.
		assertEquals(2, events.size());
		RouteBusMapActivity map = AppTest.open(RouteBusMapActivity.class, toMap);
		shown = AppTest.texts(map);
		assertTrue(shown, shown.contains("公交方案\n我要打车\n乘坐3路，经过3站，到达小西门\n"));
		assertTrue(shown, shown.contains("公交方案：3路\n约25分钟\n打车约8元\n5.7公里\n"));
		// The plan's route overlay has been added to the map view.
		assertTrue(map.mapView.getOverlays().contains(map.transitOverlay));
		map.findViewById(R.id.title_right).performClick();
		Intent taxi = AppTest.next(map);
		assertEquals(CzcActivity.class.getName(), taxi.getComponent().getClassName());
		// The taxi screen gets the plan's start: 25022600 is the latitude given to 昆明火车站 at 161.
		assertEquals(25022600, ((MyLocation) taxi.getSerializableExtra("location")).lat.intValue());

		// an event from the notice list on the map
		Intent event = new Intent(RuntimeEnvironment.getApplication(), RouteBusMapActivity.class);
		// isGjsj switches the map to showing one event from the data list, and index 1 picks the
		// second event.
		event.putExtra("isGjsj", true);
		event.putExtra("data", events);
		event.putExtra("index", 1);
		map = AppTest.open(RouteBusMapActivity.class, event);
		shown = AppTest.texts(map);
		assertTrue(shown, shown.contains("公交事件\n公交\n事件\n道路施工\n"));
		assertTrue(shown, shown.contains("南屏街人行道改造，南屏街站临时东移50米。\n"));
	}
}
