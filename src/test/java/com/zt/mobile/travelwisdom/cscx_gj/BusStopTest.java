/*
 * Drives the bus stop search screen under Robolectric. search builds the intent the stop tab sends
 * and opens SiteBusLineResultList, and grid reads the line names back out of a stop group's grid.
 * The three tests cover a stop found in the searched city, the lines through it and the line
 * screen a grid cell opens. They also cover a stop found only in another city, picked through the
 * city dialog, and a name that yields no stop, which toasts and finishes. AppTest.boot runs before
 * each test.
 */
package com.zt.mobile.travelwisdom.cscx_gj;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.zt.mobile.travelwisdom.AppTest;
import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.util.DBHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** A stop by name with the lines through it, and a line opened from the stop's grid. */
@RunWith(RobolectricTestRunner.class)
public class BusStopTest {

	@Before
	public void setUp() throws Exception {
		AppTest.boot();
	}

	/** The intent the stop tab of the city travel screen sends. */
	private SiteBusLineResultList search(String city, String stop) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SiteBusLineResultList.class);
		intent.putExtra("city", city);
		// The stop name goes under the "line" key, the same key the line screen's intent carries
		// at 65, not under a stop key.
		intent.putExtra("line", stop);
		return AppTest.open(SiteBusLineResultList.class, intent);
	}

	/** The line names in the grid of the stop group at the given row. */
	private static String grid(ExpandableListView stops, int row) {
		// getChildAt counts visible rows, so row 1 is the grid row under the group header at row 0
		// only while that group shows expanded.
		GridView grid = (GridView) stops.getChildAt(row).findViewById(R.id.gridview);
		StringBuilder names = new StringBuilder();
		// Each cell is built through getView(i, null, grid) rather than read from the grid's
		// children, so this works whether or not the grid has been laid out.
		for (int i = 0; i < grid.getAdapter().getCount(); i++)
			names.append(((TextView) grid.getAdapter().getView(i, null, grid)).getText()).append(' ');
		// Names are joined by single spaces and the trailing one trimmed, giving e.g. "3路 23路
		// 10路".
		return names.toString().trim();
	}

	@Test
	public void stopsListedWithTheirLinesAndGridOpensLine() {
		SiteBusLineResultList site = search("昆明", "东风广场");
		ExpandableListView stops = (ExpandableListView) site.findViewById(R.id.routeListView);
		assertTrue(AppTest.texts(site), AppTest.texts(site).contains("东风广场\n01\n东风广场\n"));
		// mGroupIndicator is a private field of the list, read by reflection; null means no expand
		// arrow is drawn over the group number.
		assertNull("no group indicator over 01", (Object) ReflectionHelpers.getField(stops, "mGroupIndicator"));
		assertEquals("3路 23路 10路", grid(stops, 1));
		// The search also stores the stop in the location table as type 6 with the city as typed,
		// "昆明", while the intent at 66 carries the full name "昆明市".
		assertEquals("昆明", DBHelper.getDBHelper().select("location", "city", "type=6 and name=?", new String[] { "东风广场" }));

		GridView cells = (GridView) stops.getChildAt(1).findViewById(R.id.gridview);
		// Index 1 is the second cell, "23路"; the cell is built by the adapter and clicked
		// directly.
		cells.getAdapter().getView(1, null, cells).performClick();
		Intent line = AppTest.next(site);
		assertEquals(BusLineResultList.class.getName(), line.getComponent().getClassName());
		assertEquals("23路", line.getStringExtra("line"));
		assertEquals("昆明市", line.getStringExtra("city"));
		BusLineResultList lines = AppTest.open(BusLineResultList.class, line);
		assertTrue(AppTest.texts(lines).contains("23路\n昆明市\n"));

		site = search("昆明", "小西门");
		stops = (ExpandableListView) site.findViewById(R.id.routeListView);
		// A second stop gives a different grid, so the cells follow the searched stop.
		assertEquals("3路 5路", grid(stops, 1));
	}

	@Test
	public void stopFoundOnlyElsewhereOffersTheCity() {
		SiteBusLineResultList site = search("大理", "小西门");
		// With no such stop in 大理, a dialog lists the cities where it was found, each title
		// followed by its hit count in parentheses.
		AlertDialog cities = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("在下列城市中找到相关信息", shadowOf(cities).getTitle());
		assertEquals("昆明市(1)", ((java.util.Map) cities.getListView().getAdapter().getItem(0)).get("title"));
		shadowOf(cities).clickOnItem(0);
		// Lets the search for the picked city finish before the screen text is read.
		AppTest.settle();
		assertTrue(AppTest.texts(site).contains("01\n小西门\n"));
		// After picking from the dialog the stored city is the chosen full name "昆明市", unlike the
		// typed "昆明" at 59.
		assertEquals("昆明市", DBHelper.getDBHelper().select("location", "city", "type=6 and name=?", new String[] { "小西门" }));
	}

	@Test
	public void unknownStopToastsAndCloses() {
		SiteBusLineResultList site = search("昆明", "不存在站");
		assertEquals(site.getString(R.string.no_results), ShadowToast.getTextOfLatestToast());
		assertTrue(site.isFinishing());
		// a place that is no stop gives no stop either
		site = search("昆明", "云南大学");
		assertTrue(site.isFinishing());
	}
}
