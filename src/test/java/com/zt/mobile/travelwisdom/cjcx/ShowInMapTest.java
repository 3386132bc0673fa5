/*
 * Drives the bus-schedule results into the station map and checks what that map shows and starts.
 * Each test boots the app and runs a search through KyResultTest. openFromRow then clicks the map
 * area of one result row and opens ShowInMapActivity from the intent that click recorded. The
 * station is not there when the map opens, so every check on the overlay, the card panel or the
 * toast first waits through CjcxActivityTest.await. Each card button is checked through the next
 * intent it records on the map activity.
 */
package com.zt.mobile.travelwisdom.cjcx;

import android.content.Intent;
import android.graphics.Point;
import android.view.View;
import android.widget.Gallery;
import android.widget.ListView;

import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.zt.mobile.travelwisdom.AppTest;
import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.cscx.CscxActivity;
import com.zt.mobile.travelwisdom.entity.MyPoiInfo;
import com.zt.mobile.travelwisdom.poi.PoiDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A schedule's start station on the map, from the map area of its row. */
@RunWith(RobolectricTestRunner.class)
public class ShowInMapTest {

	@Before
	public void setUp() throws Exception {
		AppTest.boot();
	}

	/**
	 * row counts from the first data row, not from the first list position.
	 */
	private static ShowInMapActivity openFromRow(KyResultListActivity results, int row) {
		ListView list = results.listView;
		// The header count is added because the adapter's positions include header views: with one
		// header, row 2 is adapter position 3.
		View view = list.getAdapter().getView(row + list.getHeaderViewsCount(), null, list);
		view.findViewById(0x7f0a0079).performClick();
		// The click only records the intent it starts, so the intent's target is checked before it
		// is turned into a running activity.
		Intent intent = AppTest.next(results);
		assertEquals(ShowInMapActivity.class.getName(), intent.getComponent().getClassName());
		return CjcxActivityTest.open(ShowInMapActivity.class, intent);
	}

	/** The station's marker and card; the card's detail and route buttons. */
	@Test
	public void showsStation() {
		KyResultListActivity results = KyResultTest.search("昆明", "大理", KyResultTest.weekday());
		ShowInMapActivity map = openFromRow(results, 2); // 14:30 from the south station
		// Waits until the overlay field is set, since overlay.size() below would throw on null
		// before the station has arrived.
		CjcxActivityTest.await(() -> map.overlay != null);
		assertEquals("客运站", CjcxActivityTest.text(map, 2131362151));
		// Exactly one marker is expected: the start station of the chosen row.
		assertEquals(1, map.overlay.size());
		assertEquals("南部客运站", map.overlay.getItem(0).getTitle());
		// The card panel turns visible after the overlay is set, so it needs a wait of its own.
		CjcxActivityTest.await(() -> map.findViewById(R.id.galleryPanel).getVisibility() == View.VISIBLE);
		Gallery gallery = (Gallery) map.findViewById(R.id.poiGallery);
		// Builds the first card straight from the gallery's adapter; its texts and button clicks
		// are read from that view.
		View card = gallery.getAdapter().getView(0, null, gallery);
		assertTrue(AppTest.texts(card).contains("昆明南部客运站"));

		card.findViewById(R.id.galPoiInfButton).performClick();
		// Idling the main looper runs the work the click posted, so the started intent exists
		// before it is read.
		ShadowLooper.idleMainLooper();
		Intent detail = AppTest.next(map);
		assertEquals(PoiDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("昆明南部客运站", ((MyPoiInfo) detail.getSerializableExtra("data")).fullname);

		card.findViewById(R.id.galPositionButton).performClick();
		ShadowLooper.idleMainLooper();
		Intent route = AppTest.next(map);
		assertEquals(CscxActivity.class.getName(), route.getComponent().getClassName());
		// The route form is opened with type 1 and the station's city and coordinates as extras.
		assertEquals(1, route.getIntExtra("type", 0));
		assertEquals("昆明市", route.getStringExtra("city"));
		assertEquals(24966200, route.getIntExtra("lat", 0));
		assertEquals(102753600, route.getIntExtra("lng", 0));
	}

	/** The marker tapped keeps its card; one tap on empty map then hides it. */
	@Test
	public void emptyTapAfterMarkerTapHidesCard() {
		ShowInMapActivity map = openFromRow(KyResultTest.search("昆明", "大理", KyResultTest.weekday()), 2);
		View panel = map.findViewById(R.id.galleryPanel);
		CjcxActivityTest.await(() -> panel.getVisibility() == View.VISIBLE);
		Point at = ReflectionHelpers.callInstanceMethod(map.mapView, "toPixels",
				ReflectionHelpers.ClassParameter.from(GeoPoint.class, map.overlay.getItem(0).getPoint()));
		AppTest.tap(map.mapView, at.x, at.y - 2);
		assertEquals(View.VISIBLE, panel.getVisibility());
		AppTest.tap(map.mapView, at.x + 100, at.y + 100);
		assertEquals(View.GONE, panel.getVisibility());
	}

	/** A station the server has no place for: a toast, and the map closes. */
	@Test
	public void noStationCloses() {
		// This search, taken from row 0, leads to a station for which the server returns no place.
		KyResultListActivity results = KyResultTest.search("玉溪", "昆明", null);
		ShowInMapActivity map = openFromRow(results, 0);
		// The toast appears only after the lookup fails, so the test waits for its text; the
		// activity then finishes itself.
		CjcxActivityTest.await(() -> "未查询到相关信息！".equals(CjcxActivityTest.toast()));
		assertEquals("未查询到相关信息！", CjcxActivityTest.toast());
		CjcxActivityTest.await(map::isFinishing);
		assertTrue(map.isFinishing());
	}
}
