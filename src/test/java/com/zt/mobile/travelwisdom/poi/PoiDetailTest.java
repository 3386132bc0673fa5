/*
 * Robolectric tests for the place detail screen and its action buttons. Places reach the screen by
 * a keyword search, by a category cell, by an intent built by hand, or through the screen that
 * resolves a tapped map label into a place. Keyword searches go through the suggestions screen,
 * whose result is handed back to the search screen by hand. Each button tap is checked through the
 * intent it queues.
 */
package com.zt.mobile.travelwisdom.poi;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zt.mobile.travelwisdom.AppTest;
import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.common.SuggestionListActivity;
import com.zt.mobile.travelwisdom.csfw.ZbfwActivity;
import com.zt.mobile.travelwisdom.cscx.CscxActivity;
import com.zt.mobile.travelwisdom.cscx_gj.SiteBusLineResultList;
import com.zt.mobile.travelwisdom.cscx_gjalarm.AddAlarmActivity;
import com.zt.mobile.travelwisdom.entity.MyPoiInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A place's detail screen and its buttons; a tapped map label resolved into a place. */
@RunWith(RobolectricTestRunner.class)
public class PoiDetailTest {

	@Before
	public void setUp() throws Exception {
		AppTest.boot();
	}

	/** Searches the keyword on the search screen and taps the list row of the result with this name and place type. */
	private static Intent detailFromSearch(PoiSearchActivity search, String keyword, String name, int type) {
		// The suggestions screen is opened from the intent the search screen queued, and its
		// result is sent back with that same intent so the search screen takes it as the answer to
		// its own request.
		search.findViewById(R.id.keyword).performClick();
		Intent intent = AppTest.next(search);
		SuggestionListActivity suggest = AppTest.open(SuggestionListActivity.class, intent);
		((EditText) suggest.findViewById(R.id.input_box)).setText(keyword);
		suggest.findViewById(R.id.button_search_commit_search).performClick();
		shadowOf(search).receiveResult(intent, shadowOf(suggest).getResultCode(), shadowOf(suggest).getResultIntent());
		AppTest.settle();
		ListView list = (ListView) search.findViewById(R.id.searchList);
		// Taps every result row whose short name and ePoiType both match; the tests use 0 for 翠湖公园
		// and 1 for the stop 翠湖. The row's view is passed as null.
		for (int i = 0; i < search.poiList.size(); i++) {
			if (search.poiList.get(i).shortname.equals(name) && search.poiList.get(i).ePoiType == type) {
				list.performItemClick(null, i, i);
			}
		}
		AppTest.settle();
		// Returns the last intent the search screen queued after the tap.
		return AppTest.next(search);
	}

	private static String detailText(PoiDetailActivity detail) {
		return ((TextView) detail.findViewById(R.id.detailText)).getText().toString();
	}

	@Test
	public void placeDetailAndItsButtons() {
		PoiSearchActivity search = AppTest.open(PoiSearchActivity.class, new Intent());
		Intent intent = detailFromSearch(search, "翠湖", "翠湖公园", 0);
		assertEquals(PoiDetailActivity.class.getName(), intent.getComponent().getClassName());
		PoiDetailActivity detail = AppTest.open(PoiDetailActivity.class, intent);
		assertEquals("翠湖公园", ((TextView) detail.findViewById(R.id.detailTitleText)).getText().toString());
		// The exact text fixes the line order and the trailing newline after each line.
		assertEquals("◆地址： 翠湖南路67号\n◆电话： 0871-65318654\n", detailText(detail));
		assertTrue(AppTest.texts(detail), !AppTest.texts(detail).contains("3.5"));
		// otherPanel stays hidden for this place.
		assertEquals(android.view.View.GONE, detail.findViewById(R.id.otherPanel).getVisibility());

		detail.findViewById(R.id.callBtn).performClick();
		// The call button dials the number shown in the detail text.
		assertEquals("tel:0871-65318654", AppTest.next(detail).getData().toString());
		detail.findViewById(R.id.bti_car).performClick();
		Intent car = AppTest.next(detail);
		assertEquals(CscxActivity.class.getName(), car.getComponent().getClassName());
		// The route buttons share one target and differ by type: 2 for the car button, 1 for the
		// walk button, which also carries the place name and its integer latitude.
		assertEquals(2, car.getIntExtra("type", 0));
		detail.findViewById(R.id.bti_walk).performClick();
		Intent walk = AppTest.next(detail);
		assertEquals(1, walk.getIntExtra("type", 0));
		assertEquals("翠湖公园", walk.getStringExtra("address"));
		assertEquals(25054300, walk.getIntExtra("lat", 0));
		detail.findViewById(R.id.tag5).performClick();
		Intent banks = AppTest.next(detail);
		// This category button opens the nearby search with the keyword 银行 and distance 1000.
		assertEquals(ZbfwActivity.class.getName(), banks.getComponent().getClassName());
		assertEquals("银行", banks.getStringExtra("keyword"));
		assertEquals(1000, banks.getIntExtra("distance", 0));

		detail.findViewById(R.id.ptsd).performClick();
		AppTest.settle();
		// The share action is wrapped in a chooser, so the shared text is read from the inner
		// intent in EXTRA_INTENT.
		Intent share = AppTest.next(detail);
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		String text = ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.startsWith("这里是：翠湖公园，翠湖南路67号附近，详情："));

		// a bus stop: the lines through it, realtime bus and arrival alarm
		intent = detailFromSearch(search, "翠湖", "翠湖", 1);
		detail = AppTest.open(PoiDetailActivity.class, intent);
		// For a bus stop the detail text starts with the lines that pass through it.
		assertTrue(detailText(detail), detailText(detail).startsWith("◆经过线路： 5路"));
		detail.findViewById(R.id.bti_ssgj).performClick();
		Intent lines = AppTest.next(detail);
		assertEquals(SiteBusLineResultList.class.getName(), lines.getComponent().getClassName());
		assertEquals("翠湖", lines.getStringExtra("line"));
		detail.findViewById(R.id.bti_addalarm).performClick();
		Intent alarm = AppTest.next(detail);
		assertEquals(AddAlarmActivity.class.getName(), alarm.getComponent().getClassName());
		assertEquals("翠湖", alarm.getStringExtra("stationName"));
	}

	@Test
	public void serviceDetailOffsetDetailAndEmptyDetail() {
		PoiSearchActivity search = AppTest.open(PoiSearchActivity.class, new Intent());
		android.widget.GridView grid = (android.widget.GridView) search.findViewById(R.id.grid_category);
		// Taps the first category cell and waits up to fifteen rounds for poiList to fill before
		// opening the first row.
		grid.getChildAt(0).performClick();
		for (int i = 0; i < 15 && search.poiList == null; i++) {
			AppTest.settle();
		}
		AppTest.settle();
		((ListView) search.findViewById(R.id.searchList)).performItemClick(null, 0, 0);
		AppTest.settle();
		PoiDetailActivity detail = AppTest.open(PoiDetailActivity.class, AppTest.next(search));
		String text = detailText(detail);
		// A service place shows its full name, grade and opening hours, and the call button's
		// label starts with the phone label.
		assertTrue(text, text.contains("◆全称： ") && text.contains("等级： ") && text.contains("◆运营时间： "));
		assertTrue(((TextView) detail.findViewById(R.id.callBtn)).getText().toString().startsWith("　电话　"));

		// A hand-built place with ePoiType 100 and an offset of 35 shows a precision line above
		// its address; the walk button is hidden for it.
		MyPoiInfo offset = new MyPoiInfo();
		offset.ePoiType = 100;
		offset.offset = 35;
		offset.address = "五华区翠湖南路";
		detail = AppTest.open(PoiDetailActivity.class, new Intent().putExtra("type", 2).putExtra("data", offset));
		assertEquals("◆精确到35米\n◆五华区翠湖南路", detailText(detail));
		assertEquals(android.view.View.GONE, detail.findViewById(R.id.bti_walk).getVisibility());

		// With no data the screen shows an alert, and its positive button finishes the activity.
		detail = AppTest.open(PoiDetailActivity.class, new Intent());
		AlertDialog empty = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("详细信息为空，请返回", shadowOf(empty).getMessage().toString());
		empty.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppTest.settle();
		assertTrue(detail.isFinishing());
	}

	@Test
	public void tappedMapLabelOpensTheNearestPlaceOfThatName() {
		// the intent the map's label card builds (MapMessageHandler)
		Intent label = new Intent().putExtra("name", "云南大学").putExtra("lat", 25060210).putExtra("lng", 102709890);
		// The list screen resolves the label at once: it queues the detail of the place found and
		// finishes itself.
		PoiDetailListActivity list = AppTest.open(PoiDetailListActivity.class, label);
		Intent detail = AppTest.next(list);
		assertEquals(PoiDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("翠湖北路2号", ((MyPoiInfo) detail.getSerializableExtra("data")).address);
		assertTrue(list.isFinishing());

		label = new Intent().putExtra("name", "昆明火车站").putExtra("lat", 25030000).putExtra("lng", 102700000);
		list = AppTest.open(PoiDetailListActivity.class, label);
		// When no place matches, it shows a toast and finishes without queuing a detail screen.
		assertEquals("没有找到相关地点", ShadowToast.getTextOfLatestToast());
		assertTrue(list.isFinishing());
	}
}
