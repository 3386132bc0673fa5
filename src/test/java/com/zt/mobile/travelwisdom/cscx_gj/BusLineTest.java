/*
 * Tests the bus-line search screen BusLineResultList for Kunming. The search helper sends a line
 * name, and searchAndOpenFirst also taps the first found line so that its stations expand below
 * it. The tests check a line's stations and the history row saved for it, and how the screen
 * answers to several matches or to none. They also check the four station-menu actions, each of
 * which is read as the intent it starts, and the line map opened from a station row or from a map
 * button, with its overlay and the bounding box of its stops.
 */
package com.zt.mobile.travelwisdom.cscx_gj;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ExpandableListView;

import com.zt.mobile.travelwisdom.AppTest;
import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.common.RouteTapOverlay;
import com.zt.mobile.travelwisdom.cscx.CscxActivity;
import com.zt.mobile.travelwisdom.cscx_gjalarm.AddAlarmActivity;
import com.zt.mobile.travelwisdom.util.DBHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** A bus line by name, its stations, the station menu and the line on the map. */
@RunWith(RobolectricTestRunner.class)
public class BusLineTest {

	@Before
	public void setUp() throws Exception {
		AppTest.boot();
	}

	/** The intent the bus tab of the city travel screen sends for a line name. */
	private BusLineResultList search(String line) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BusLineResultList.class);
		// The city is sent as 昆明, while the result rows show 昆明市 and the history stores 昆明.
		intent.putExtra("city", "昆明");
		intent.putExtra("line", line);
		return AppTest.open(BusLineResultList.class, intent);
	}

	private BusLineResultList searchAndOpenFirst(String line) {
		BusLineResultList list = search(line);
		ExpandableListView lines = list.lineListView;
		// Tapping child 0 expands the first line found, and settling lets its stations load before
		// the texts are read.
		lines.performItemClick(lines.getChildAt(0), 0, 0);
		AppTest.settle();
		return list;
	}

	@Test
	public void linesFoundThenStationsOnTapAndHistorySaved() {
		BusLineResultList list = searchAndOpenFirst("5路");
		String shown = AppTest.texts(list);
		// The header reads 共5站, and exactly five station names follow the 地图 button, in order from
		// 北站 to 大观楼.
		assertTrue(shown, shown.contains("线路查询\n5路\n昆明市  北站-大观楼  共5站\n地图\n北站\n云大\n翠湖\n小西门\n大观楼\n"));
		// The search is saved in the location table as a row with type 5, keyed by the line name,
		// and the select reads back its city column.
		assertEquals("昆明", DBHelper.getDBHelper().select("location", "city", "type=5 and name=?", new String[] { "5路" }));

		list = search("3路");
		shown = AppTest.texts(list);
		// 3路 also matches 23路, so both lines are listed and the screen stays open, unlike the
		// no-match case below.
		assertTrue(shown, shown.contains("3路\n昆明市\n23路\n昆明市\n"));
		assertFalse(list.isFinishing());
	}

	@Test
	public void unknownLineToastsAndCloses() {
		BusLineResultList list = search("99路");
		// The toast is compared with the app's string resource of that id, not with a literal.
		assertEquals(list.getString(0x7f07002b), ShadowToast.getTextOfLatestToast());
		assertTrue(list.isFinishing());
	}

	@Test
	public void stationMenuOffersFourActions() {
		BusLineResultList list = searchAndOpenFirst("3路");
		ExpandableListView lines = list.lineListView;
		// rows: the line, then 火车站, 东风广场, ...
		lines.getChildAt(2).findViewById(R.id.collect_image).performClick();
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		// The menu title is the station's name, and the menu is reopened before each of the four
		// actions below.
		assertEquals("东风广场", shadowOf(menu).getTitle());

		shadowOf(menu).clickOnItem(0);
		Intent from = AppTest.next(list);
		assertEquals(CscxActivity.class.getName(), from.getComponent().getClassName());
		// Items 0 and 1 both open the city-travel hub with the station preset; they differ only in
		// type, 2 here and 1 for item 1.
		assertEquals(2, from.getIntExtra("type", 0));
		assertEquals("东风广场", from.getStringExtra("address"));
		assertEquals(25045600, from.getIntExtra("lat", 0));

		lines.getChildAt(2).findViewById(R.id.collect_image).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals(1, AppTest.next(list).getIntExtra("type", 0));

		lines.getChildAt(2).findViewById(R.id.collect_image).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		Intent stop = AppTest.next(list);
		assertEquals(SiteBusLineResultList.class.getName(), stop.getComponent().getClassName());
		// The station search reuses the "line" extra to carry the station name.
		assertEquals("东风广场", stop.getStringExtra("line"));
		assertEquals("昆明", stop.getStringExtra("city"));

		lines.getChildAt(2).findViewById(R.id.collect_image).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
		Intent alarm = AppTest.next(list);
		assertEquals(AddAlarmActivity.class.getName(), alarm.getComponent().getClassName());
		assertEquals("东风广场", alarm.getStringExtra("stationName"));
		// The alarm screen gets the station's coordinates as strings, while the hub above gets lat
		// as an int.
		assertEquals("25045600", alarm.getStringExtra("lat"));
		assertEquals("102731400", alarm.getStringExtra("lng"));
	}

	@Test
	public void lineOnMapWithStopsAndBounds() {
		BusLineResultList list = searchAndOpenFirst("3路");
		ExpandableListView lines = list.lineListView;
		// Row 3 is 南屏街, and the map intent's spoint carries that same row position.
		lines.performItemClick(lines.getChildAt(3), 3, 0);
		Intent atStation = AppTest.next(list);
		assertEquals(3, atStation.getIntExtra("spoint", 0));
		BusLineMapActivity map = AppTest.open(BusLineMapActivity.class, atStation);
		String shown = AppTest.texts(map);
		assertTrue(shown, shown.contains("公交线路\n公交\n事件\n南屏街\n"));
		assertTrue(shown, shown.contains("公交线路：3路(火车站-西站)\n06:30 -22:30\n"));
		boolean drawn = false;
		for (Object overlay : map.mapView.getOverlays())
			drawn |= overlay instanceof RouteTapOverlay && ((RouteTapOverlay) overlay).size() == 1 + 5; // the start and the five stops
		assertTrue(drawn);
		// the box around the five stops: 火车站 south, 东风广场 east, 西站 north and west
		assertEquals(25023900, map.minLat);
		assertEquals(25047300, map.maxLat);
		assertEquals(102650100, map.minLon);
		// The east bound 102731400 is 东风广场's longitude, the same value the alarm intent carried.
		assertEquals(102731400, map.maxLon);

		// The map button on row 1 sends no spoint, so the whole line opens, centred on latitude
		// 25023900, the southern bound 火车站 found above.
		lines.getChildAt(1).findViewById(R.id.map_btn_action).performClick();
		Intent whole = AppTest.next(list);
		assertFalse(whole.hasExtra("spoint"));
		assertEquals(25023900, whole.getIntExtra("centerLat", 0));
		map = AppTest.open(BusLineMapActivity.class, whole);
		assertTrue(AppTest.texts(map).contains("公交线路：3路(火车站-西站)\n"));
	}
}
