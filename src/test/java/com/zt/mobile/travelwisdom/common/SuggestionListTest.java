/*
 * Drives the keyword suggestion screen under Robolectric and checks the rows it lists and the
 * location it returns. The first test reaches the screen through the place search's keyword field.
 * The second opens it directly with a bus-line intent after seeding the location table through
 * DBHelper. Helpers type into the input box and read only the data rows between the list's header
 * and footer views. The static request kept by open lets a later receiveResult hand the screen's
 * result back to the same search, as a real return would.
 */
package com.zt.mobile.travelwisdom.common;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.zt.mobile.travelwisdom.AppTest;
import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.entity.MyLocation;
import com.zt.mobile.travelwisdom.poi.PoiSearchActivity;
import com.zt.mobile.travelwisdom.util.DBHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The keyword suggestion screen: history by type, suggestions as typed, the row or the typed keyword returned. */
@RunWith(RobolectricTestRunner.class)
public class SuggestionListTest {

	@Before
	public void setUp() throws Exception {
		// Runs before every test, so each test starts from the app state AppTest sets up rather
		// than what an earlier test left.
		AppTest.boot();
	}

	/** The place search's keyword field opens the screen (type 4). */
	private static SuggestionListActivity open(PoiSearchActivity search) {
		search.findViewById(R.id.keyword).performClick();
		// The started intent is kept in the static field because receiveResult must later be given
		// this same request to route the result to the search.
		request = AppTest.next(search);
		return AppTest.open(SuggestionListActivity.class, request);
	}

	/**
	 * Overwritten by every call to open, so it always holds the most recent request.
	 */
	private static Intent request;

	private static void type(SuggestionListActivity s, String text) {
		((EditText) s.findViewById(R.id.input_box)).setText(text);
		// Settling after setText lets the suggestion lookup that the text change starts fill the
		// list before rows reads it.
		AppTest.settle();
	}

	private static ListView list(SuggestionListActivity s) {
		return (ListView) s.findViewById(R.id.list_suggestion);
	}

	/** Each row's visible texts, rows separated by "|". */
	private static String rows(SuggestionListActivity s) {
		ListView list = list(s);
		ListAdapter a = list.getAdapter();
		StringBuilder out = new StringBuilder();
		// Headers and footers are skipped, so only data rows are read. For example, with one
		// header, no footer and an adapter count of 3, indexes 1 and 2 are read.
		for (int i = list.getHeaderViewsCount(); i < a.getCount() - list.getFooterViewsCount(); i++)
			out.append(AppTest.texts(a.getView(i, null, list))).append('|');
		return out.toString();
	}

	private static View row(SuggestionListActivity s, int i) {
		ListView list = list(s);
		// i counts data rows; adding the header count makes row 0 the first row below any header.
		return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
	}

	private static MyLocation returned(SuggestionListActivity s) {
		assertTrue(s.isFinishing());
		// Both ways of choosing in these tests, tapping a row and committing the typed text, are
		// expected to finish with result code 1.
		assertEquals(1, shadowOf(s).getResultCode());
		return (MyLocation) shadowOf(s).getResultIntent().getSerializableExtra("data");
	}

	@Test
	public void suggestionsHistoryAndTypedKeyword() {
		PoiSearchActivity search = AppTest.open(PoiSearchActivity.class, new Intent());
		SuggestionListActivity s = open(search);
		assertTrue(AppTest.texts(s).contains("城市服务"));
		// An empty string means no history rows before anything has been picked.
		assertEquals("", rows(s));

		type(s, "翠湖");
		assertEquals("翠湖公园\n昆明市五华区\n|翠湖\n昆明市五华区\n|", rows(s));
		type(s, "无此地名");
		assertEquals("", rows(s));
		type(s, "翠湖");
		ListView list = list(s);
		list.performItemClick(row(s, 0), list.getHeaderViewsCount(), 0);
		MyLocation picked = returned(s);
		assertEquals("翠湖公园", picked.name);
		assertEquals("昆明市", picked.city);

		// the search keeps it as history: next time it is listed first, with the clear button
		shadowOf(search).receiveResult(request, 1, shadowOf(s).getResultIntent());
		// Settling lets the search store the returned place before the screen is opened again.
		AppTest.settle();
		s = open(search);
		assertEquals("翠湖公园\n昆明市五华区\n|翠湖公园\n昆明市五华区\n|", rows(s));
		s.findViewById(R.id.button_clear).performClick();
		AppTest.settle();
		// After the clear button, a single row is expected, and it carries the clear-history text.
		assertEquals("翠湖公园\n昆明市五华区\n清除历史\n|", rows(s));
		type(s, "大观");
		assertEquals("大观公园\n昆明市西山区\n|大观楼\n昆明市西山区\n|", rows(s));
		// Committing with the search button returns the typed keyword "大观" itself, not either
		// suggestion, with the same city as a picked row.
		s.findViewById(R.id.button_search_commit_search).performClick();
		picked = returned(s);
		assertEquals("大观", picked.name);
		assertEquals("昆明市", picked.city);

		s = open(search);
		s.findViewById(R.id.button_clear).performClick();
		// The row's own clear-history button empties the list. Reopening the screen and clearing
		// again shows that the deletion was stored, not just hidden.
		row(s, 0).findViewById(R.id.btn_suggestion_item_clear_history).performClick();
		assertEquals("", rows(s));
		s = open(search);
		s.findViewById(R.id.button_clear).performClick();
		assertEquals("", rows(s));
	}

	@Test
	public void historyKeptToTenNewestOfItsType() throws Exception {
		DBHelper db = DBHelper.getDBHelper();
		// Twelve type-5 lines are inserted, oldest first, so "1路" is the oldest and "12路" the
		// newest.
		for (int i = 1; i <= 12; i++) {
			MyLocation line = new MyLocation();
			line.name = i + "路";
			line.city = "昆明";
			line.type = 5;
			db.insertObject(line, "location");
		}
		MyLocation place = new MyLocation();
		place.name = "翠湖公园";
		place.type = 4;
		db.insertObject(place, "location");
		// The type-4 count is taken before the screen opens, so the last assertion can show that
		// trimming touched only type 5.
		int places = db.select("location", MyLocation.class, "type=4", 0, 100, null).size();
		// as the bus-line form starts it
		Intent intent = new Intent().putExtra("input", "").putExtra("title", "线路名称").putExtra("isKunming", true).putExtra("type", 5);
		SuggestionListActivity s = AppTest.open(SuggestionListActivity.class, intent);
		String rows = rows(s);
		// Of the 12 lines, the ten newest are listed, newest first: "12路" down to "3路". The last
		// of them carries the clear-history text.
		assertTrue(rows, rows.startsWith("12路\n|11路\n") && rows.endsWith("|3路\n清除历史\n|"));
		// The trim is stored in the table, not only applied to the list: 12 inserted minus 2
		// dropped leaves 10.
		assertEquals(10, db.select("location", MyLocation.class, "type=5", 0, 100, null).size());
		assertEquals(places, db.select("location", MyLocation.class, "type=4", 0, 100, null).size());
	}
}
