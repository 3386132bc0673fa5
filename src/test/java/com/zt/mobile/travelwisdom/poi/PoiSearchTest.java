/*
 * Robolectric tests for place search on the home map's search screen. They cover keyword search
 * through the suggestions screen, category search from the grid with rank, credit and brand
 * filters, and the three linked views of one result set: the card gallery, the drawer list and the
 * map markers. Every server answer is awaited through waitFor, polling poiList, a toast or the
 * adapter size. Before a search whose result it waits on, a test sets search.poiList to null, so
 * the wait only ends on the new answer. Paging is checked both for keyword results and for
 * category results fetched page by page from the server.
 */
package com.zt.mobile.travelwisdom.poi;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.zt.mobile.travelwisdom.AppTest;
import com.zt.mobile.travelwisdom.MainActivity;
import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.common.SuggestionListActivity;
import com.zt.mobile.travelwisdom.csfw.BrandListActivity;
import com.zt.mobile.travelwisdom.csfw.PoiNearSearchList;
import com.zt.mobile.travelwisdom.cscx.CscxActivity;
import com.zt.mobile.travelwisdom.cscx_gj.BusLineResultList;
import com.zt.mobile.travelwisdom.entity.MyPoiInfo;
import com.zt.mobile.travelwisdom.util.DBHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Place search from the home map's search button, category search, filters, gallery, list and markers. */
@RunWith(RobolectricTestRunner.class)
public class PoiSearchTest {

	@Before
	public void setUp() throws Exception {
		AppTest.boot();
	}

	/** The home map's search button opens the search screen. */
	private PoiSearchActivity openFromHome() {
		MainActivity main = AppTest.open(MainActivity.class, new Intent());
		// The home map's search button queues the search screen, and the screen is opened from
		// that intent.
		main.findViewById(R.id.btn_route_search).performClick();
		Intent intent = AppTest.next(main);
		assertEquals(PoiSearchActivity.class.getName(), intent.getComponent().getClassName());
		return AppTest.open(PoiSearchActivity.class, intent);
	}

	/** Taps the search field, types the keyword on the suggestions screen and commits it. */
	private void keyword(PoiSearchActivity search, String keyword) {
		search.findViewById(R.id.keyword).performClick();
		Intent intent = AppTest.next(search);
		// The suggestions screen is opened with the title 城市服务.
		assertEquals("城市服务", intent.getStringExtra("title"));
		SuggestionListActivity suggest = AppTest.open(SuggestionListActivity.class, intent);
		((EditText) suggest.findViewById(R.id.input_box)).setText(keyword);
		suggest.findViewById(R.id.button_search_commit_search).performClick();
		// The suggestions screen's result is sent back to the search screen under the same intent,
		// as the platform would do when the screen closes.
		shadowOf(search).receiveResult(intent, shadowOf(suggest).getResultCode(), shadowOf(suggest).getResultIntent());
		AppTest.settle();
	}

	/** Waits for the server's answer to reach the screen. */
	private static void waitFor(java.util.function.BooleanSupplier done) {
		// Polls up to fifteen rounds while the condition is false, then always settles once more,
		// so work posted after the data arrives also runs.
		for (int i = 0; i < 15 && !done.getAsBoolean(); i++) {
			AppTest.settle();
		}
		AppTest.settle();
	}

	private static void category(PoiSearchActivity search, String name) {
		GridView grid = (GridView) search.findViewById(R.id.grid_category);
		View cell = null;
		for (int i = 0; i < grid.getChildCount(); i++) {
			// Matches the cell's label exactly; if two cells share a label, the last one wins.
			if (name.equals(((TextView) grid.getChildAt(i)).getText().toString())) {
				cell = grid.getChildAt(i);
			}
		}
		// Clearing the toasts and poiList first means the wait ends only on this search's list or
		// on a new toast. The wait keeps going past any toast whose text contains "Key".
		ShadowToast.reset();
		search.poiList = null;
		cell.performClick();
		waitFor(() -> search.poiList != null || ShadowToast.shownToastCount() > 0 && !ShadowToast.getTextOfLatestToast().contains("Key"));
	}

	private static String listTexts(PoiSearchActivity search) {
		ListView list = (ListView) search.findViewById(R.id.searchList);
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each row is built fresh with getView, so the text covers every adapter row,
			// including those not laid out on screen.
			out.append(AppTest.texts(list.getAdapter().getView(i, null, list)));
		}
		return out.toString();
	}

	/** The page bar under the last row of the result list. */
	private static View pageBar(PoiSearchActivity search) {
		ListView list = (ListView) search.findViewById(R.id.searchList);
		// The page bar lives inside the last row of the current page, so it is looked up again
		// after every page change.
		return list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).findViewById(R.id.poi_empty);
	}

	@Test
	public void keywordSearchShowsNearestFirstAndSavesTheKeyword() throws Exception {
		PoiSearchActivity search = openFromHome();
		keyword(search, "公园");
		String gallery = AppTest.texts(search.findViewById(R.id.poiGallery));
		// The first gallery card holds the nearest result: name, address, phone line and distance.
		assertTrue(gallery, gallery.startsWith("翠湖公园\n翠湖南路67号\n电话：0871-65318654\n2.2公里"));
		// Opens the filter drawer before reading the list rows.
		search.filterPanel.openDrawer();
		AppTest.settle();
		String list = listTexts(search);
		// The list is ordered by distance, nearest first, matching the gallery.
		assertTrue(list, list.indexOf("翠湖公园") < list.indexOf("大观公园") && list.indexOf("大观公园") < list.indexOf("海埂公园"));
		assertTrue(list, list.contains("◆经过线路： 44路"));
		assertEquals(View.GONE, search.panel.getVisibility());
		// The keyword is stored once in the location table as type 4 under its own name.
		assertEquals(1, DBHelper.getDBHelper().select("location", com.zt.mobile.travelwisdom.entity.MyLocation.class, "type=4 and name='公园'", 0, 10, null).size());

		keyword(search, "火车站");
		gallery = AppTest.texts(search.findViewById(R.id.poiGallery));
		// For 火车站 the first card starts with the keyword itself, and the station follows.
		assertTrue(gallery, gallery.startsWith("火车站\n"));
		assertTrue(gallery, gallery.contains("昆明火车站\n北京路与永平路交叉口"));
	}

	@Test
	public void keywordSearchOtherOutcomes() {
		PoiSearchActivity search = openFromHome();
		// Submitting with no keyword only shows a toast; no search runs.
		search.findViewById(R.id.submit_button).performClick();
		AppTest.settle();
		assertEquals("请输入关键字进行查询", ShadowToast.getTextOfLatestToast());

		keyword(search, "不存在的地方");
		assertEquals("未找到结果", ShadowToast.getTextOfLatestToast());

		keyword(search, "古城");
		// A keyword found only in other cities opens a dialog listing those cities with their hit
		// counts, such as "大理市(1)". Picking one runs the search there.
		AlertDialog cities = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("在下列城市中找到相关信息", shadowOf(cities).getTitle());
		ListView rows = cities.getListView();
		String first = AppTest.texts(rows.getAdapter().getView(0, null, rows));
		assertEquals("大理市(1)\n", first);
		rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
		AppTest.settle();
		assertTrue(AppTest.texts(search.findViewById(R.id.poiGallery)).startsWith("大理古城\n复兴路"));

		keyword(search, "3路");
		// A keyword that names a bus line goes to the line result list instead, with the line and
		// the user's city as extras.
		Intent line = AppTest.next(search);
		assertEquals(BusLineResultList.class.getName(), line.getComponent().getClassName());
		assertEquals("3路", line.getStringExtra("line"));
		assertEquals("昆明市", line.getStringExtra("city"));

		// opened with a keyword: it searches the user's city at once
		search = AppTest.open(PoiSearchActivity.class, new Intent().putExtra("keyword", "公园"));
		assertTrue(AppTest.texts(search.findViewById(R.id.poiGallery)).startsWith("翠湖公园\n"));
	}

	@Test
	public void categorySearchAndItsFilters() {
		PoiSearchActivity search = openFromHome();
		category(search, "驾校");
		search.findViewById(R.id.galMoreLayout).performClick();
		AppTest.settle();
		assertEquals(View.VISIBLE, search.findViewById(R.id.poiListDrawer).getVisibility());
		String list = listTexts(search);
		assertTrue(list, list.startsWith("翠湖驾校(昆明翠湖机动车驾驶员培训学校)\n1.8公里\n◆信誉等级：AA级 / 等级：三等"));
		assertTrue(list, list.contains("顺通驾校") && list.contains("安达驾校"));

		search.findViewById(R.id.rankButton).performClick();
		AlertDialog rank = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("等级", shadowOf(rank).getTitle());
		// poiList is cleared before picking rank row 1, so the wait sees the filtered answer. The
		// rank button then shows 一等, and 翠湖驾校 drops out.
		search.poiList = null;
		rank.getListView().performItemClick(null, 1, 1);
		waitFor(() -> search.poiList != null);
		assertEquals("一等", ((TextView) search.findViewById(R.id.rankButtonText)).getText().toString());
		list = listTexts(search);
		assertTrue(list, list.startsWith("顺通驾校") && !list.contains("翠湖驾校"));

		search.findViewById(R.id.creditButton).performClick();
		AlertDialog credit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("信誉考核等级", shadowOf(credit).getTitle());
		ShadowToast.reset();
		// Credit row 2 finds nothing, so only the no-result toast appears.
		credit.getListView().performItemClick(null, 2, 2);
		waitFor(() -> ShadowToast.shownToastCount() > 0);
		assertEquals("未找到结果", ShadowToast.getTextOfLatestToast());

		category(search, "客运站");
		// A category search also sets the screen's keyword. The credit filter is hidden for this
		// category.
		assertEquals("客运站", search.keyword);
		assertTrue(AppTest.texts(search.findViewById(R.id.poiGallery)).contains("客运站"));
		assertEquals(View.GONE, search.findViewById(R.id.creditButton).getVisibility());

		category(search, "4S店");
		// For 4S店 the rank filter becomes a brand filter: its button opens the brand list, and the
		// picked brand comes back as an activity result.
		assertEquals("品牌", ((TextView) search.findViewById(R.id.rankYesButton)).getText().toString());
		search.findViewById(R.id.rankButton).performClick();
		Intent brands = AppTest.next(search);
		assertEquals(BrandListActivity.class.getName(), brands.getComponent().getClassName());
		BrandListActivity picker = AppTest.open(BrandListActivity.class, brands);
		ListView brandList = (ListView) picker.findViewById(R.id.brand_list);
		int at = -1;
		for (int i = 0; i < brandList.getAdapter().getCount(); i++) {
			if (AppTest.texts(brandList.getAdapter().getView(i, null, brandList)).contains("宝马")) {
				at = i;
			}
		}
		brandList.performItemClick(null, at, at);
		search.poiList = null;
		// The picker's result is sent back by hand under the brands intent, after poiList is
		// cleared, so the wait sees the brand-filtered list.
		shadowOf(search).receiveResult(brands, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		waitFor(() -> search.poiList != null);
		assertEquals("宝马", ((TextView) search.findViewById(R.id.rankButtonText)).getText().toString());
		list = listTexts(search);
		assertTrue(list, list.startsWith("宝景宝马") && !list.contains("奔驰"));
	}

	@Test
	public void galleryListAndMarkersInStep() {
		PoiSearchActivity search = openFromHome();
		keyword(search, "公园");
		MapView map = (MapView) search.findViewById(R.id.map_view);

		// marker 2 tapped on the map: the gallery moves to it and the map popup names it
		GeoPoint third = new GeoPoint(search.poiList.get(1).lat, search.poiList.get(1).lng);
		// toPixels is called by reflection to get the marker's screen point. The tap is a down and
		// an up two pixels above it, 50 ms apart.
		Point at = ReflectionHelpers.callInstanceMethod(map, "toPixels", ReflectionHelpers.ClassParameter.from(GeoPoint.class, third));
		long now = SystemClock.uptimeMillis();
		map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.x, at.y - 2, 0));
		map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at.x, at.y - 2, 0));
		AppTest.settle();
		// Tapping the marker of result 1 selects gallery position 1 and shows that place's name on
		// screen.
		assertEquals(1, search.listPanel.gallery.getSelectedItemPosition());
		assertTrue(AppTest.texts(search).contains("大观公园"));

		// the list row's map button selects the place in the gallery and closes the list
		search.findViewById(R.id.galMoreLayout).performClick();
		AppTest.settle();
		ListView list = (ListView) search.findViewById(R.id.searchList);
		// The poi_call button of row 0 selects result 0 in the gallery and closes the list drawer.
		list.getAdapter().getView(0, null, list).findViewById(R.id.poi_call).performClick();
		AppTest.settle();
		assertEquals(0, search.listPanel.gallery.getSelectedItemPosition());
		assertEquals(View.GONE, search.findViewById(R.id.poiListDrawer).getVisibility());

		// a row opens the detail of its place
		list.performItemClick(null, 0, 0);
		AppTest.settle();
		Intent detail = AppTest.next(search);
		assertEquals(PoiDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("翠湖公园", ((MyPoiInfo) detail.getSerializableExtra("data")).shortname);

		// the gallery card's buttons: details, nearby, go there
		View card = search.listPanel.gallery.getSelectedView();
		card.findViewById(R.id.galPoiInfButton).performClick();
		AppTest.settle();
		// The card is the gallery's selected view for result 0, so its detail button queues that
		// place.
		assertEquals("翠湖公园", ((MyPoiInfo) AppTest.next(search).getSerializableExtra("data")).shortname);
		card.findViewById(R.id.galNearButton).performClick();
		Intent near = AppTest.next(search);
		assertEquals(PoiNearSearchList.class.getName(), near.getComponent().getClassName());
		// The nearby search gets the first result's latitude.
		assertEquals(search.poiList.get(0).lat, near.getIntExtra("lat", 0));
		card.findViewById(R.id.galPositionButton).performClick();
		AppTest.settle();
		Intent route = AppTest.next(search);
		assertEquals(CscxActivity.class.getName(), route.getComponent().getClassName());
		// The go-there button queues the route screen with type 1 and the place name as the
		// address.
		assertEquals(1, route.getIntExtra("type", 0));
		assertEquals("翠湖公园", route.getStringExtra("address"));

		// the search panel slides back in and out; the clear button hides the gallery
		search.findViewById(R.id.toggle_button).performClick();
		AppTest.settle();
		assertEquals(View.VISIBLE, search.panel.getVisibility());
		search.findViewById(R.id.toggle_button).performClick();
		AppTest.settle();
		assertEquals(View.GONE, search.panel.getVisibility());
		search.findViewById(R.id.hide_button).performClick();
		AppTest.settle();
		// The clear button hides the gallery panel, but the result overlay stays and the screen
		// stays open.
		assertEquals(View.GONE, search.listPanel.panelView.getVisibility());
		assertNotNull(search.resultOverlay);
		assertFalse(search.isFinishing());
	}

	@Test
	public void keywordResultsPageThroughTheMapSearch() {
		PoiSearchActivity search = openFromHome();
		keyword(search, "银行");
		search.findViewById(R.id.galMoreLayout).performClick();
		AppTest.settle();
		ListView list = (ListView) search.findViewById(R.id.searchList);
		// Ten rows on the first page; the eleventh result, 邮政储蓄银行宝善街支行, is held back for page 2.
		assertEquals(10, list.getAdapter().getCount());
		View bar = pageBar(search);
		assertEquals(View.VISIBLE, bar.getVisibility());
		assertEquals("第1页", ((TextView) bar.findViewById(R.id.poi_page)).getText().toString());
		// On page 1 the previous-page control is disabled.
		assertFalse(bar.findViewById(R.id.poi_prev_page_icon).isEnabled());
		assertFalse(listTexts(search).contains("邮政储蓄银行宝善街支行"));

		bar.findViewById(R.id.poi_next_page_icon).performClick();
		AppTest.settle();
		// Page 2 holds the one remaining result, and the gallery moves to it as well. Next is
		// disabled there, and previous is enabled.
		assertEquals(1, list.getAdapter().getCount());
		assertTrue(listTexts(search), listTexts(search).startsWith("邮政储蓄银行宝善街支行\n"));
		assertTrue(AppTest.texts(search.findViewById(R.id.poiGallery)).startsWith("邮政储蓄银行宝善街支行\n宝善街162号"));
		bar = pageBar(search);
		assertEquals("第2页", ((TextView) bar.findViewById(R.id.poi_page)).getText().toString());
		assertTrue(bar.findViewById(R.id.poi_prev_page_icon).isEnabled());
		assertFalse(bar.findViewById(R.id.poi_next_page_icon).isEnabled());

		bar.findViewById(R.id.poi_prev_page_icon).performClick();
		AppTest.settle();
		// Going back restores the ten rows of page 1.
		assertEquals(10, list.getAdapter().getCount());
		assertEquals("第1页", ((TextView) pageBar(search).findViewById(R.id.poi_page)).getText().toString());
	}

	@Test
	public void categoryResultsPageThroughTheServer() {
		PoiSearchActivity search = openFromHome();
		// Category results are fetched from the server one page at a time, so each page turn waits
		// for the adapter to reach the expected row count.
		category(search, "停车场");
		search.findViewById(R.id.galMoreLayout).performClick();
		AppTest.settle();
		ListView list = (ListView) search.findViewById(R.id.searchList);
		assertEquals(10, list.getAdapter().getCount());
		assertFalse(listTexts(search), listTexts(search).contains("世博园停车场"));
		View bar = pageBar(search);
		assertEquals("第1页", ((TextView) bar.findViewById(R.id.poi_page)).getText().toString());

		bar.findViewById(R.id.poi_next_page_icon).performClick();
		// Page 2 holds only 世博园停车场, and next is disabled there.
		waitFor(() -> list.getAdapter().getCount() == 1);
		assertTrue(listTexts(search), listTexts(search).startsWith("世博园停车场\n"));
		bar = pageBar(search);
		assertEquals("第2页", ((TextView) bar.findViewById(R.id.poi_page)).getText().toString());
		assertFalse(bar.findViewById(R.id.poi_next_page_icon).isEnabled());

		bar.findViewById(R.id.poi_prev_page_icon).performClick();
		// Going back waits for ten rows again, and the page-2 result must be gone.
		waitFor(() -> list.getAdapter().getCount() == 10);
		assertEquals(10, list.getAdapter().getCount());
		assertFalse(listTexts(search).contains("世博园停车场"));
	}
}
