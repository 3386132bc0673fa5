/*
 * Checks the paged place chooser that LocationChoiceActivity shows when it is opened from the taxi
 * screen. The typed helper opens the chooser with the taxi screen's extras, types a keyword, runs
 * the search and settles, and each test then picks the first city from the alert dialog that the
 * search raises. The first test reads one page of four places and picks a row, which closes the
 * dialog and finishes the chooser with result code 1 and a MyLocation under "data". The second
 * test checks that a full page keeps its next button inside the window, and that the button turns
 * to page 2.
 */
package com.zt.mobile.travelwisdom.cscx_czc;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.zt.mobile.travelwisdom.AppTest;
import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.common.LocationChoiceActivity;
import com.zt.mobile.travelwisdom.entity.MyLocation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The paged place chooser, as the place input of the taxi screen uses it. */
@RunWith(RobolectricTestRunner.class)
public class PoiPageDialogTest {

	@Before
	public void setUp() throws Exception {
		// Only the app is booted here; each test opens its own chooser through typed.
		AppTest.boot();
	}

	/** The chooser as the taxi screen's "手动输入位置" opens it, with a keyword typed and searched. */
	private static LocationChoiceActivity typed(String keyword) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocationChoiceActivity.class);
		// These are the extras the taxi screen sends: an empty location, fromCzc set, and isStart
		// false.
		intent.putExtra("location", "");
		intent.putExtra("fromCzc", true);
		intent.putExtra("isStart", false);
		LocationChoiceActivity choice = AppTest.open(LocationChoiceActivity.class, intent);
		((EditText) choice.findViewById(R.id.search_input)).setText(keyword);
		// The looper is settled both after typing and after the search click, so the search has
		// answered and its dialog exists before the caller reads it.
		AppTest.settle();
		choice.findViewById(R.id.btn_right_image).performClick();
		AppTest.settle();
		return choice;
	}

	@Test
	public void typedPlaceChosenFromPages() {
		LocationChoiceActivity choice = typed("公园");
		// the province-wide search offers the city first
		AlertDialog cities = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("在下列城市中找到相关信息", shadowOf(cities).getTitle());
		// Item 0 picks the first city offered; only after settling does the paged dialog replace
		// the city list as the latest dialog.
		shadowOf(cities).clickOnItem(0);
		AppTest.settle();

		// The cast expects the latest dialog to be the paged chooser, so any other dialog shown
		// after the city pick would fail here.
		PoiPageDialog pages = (PoiPageDialog) ShadowDialog.getLatestDialog();
		String shown = AppTest.texts(pages.getWindow().getDecorView());
		// The texts begin with the prompt, followed by each place's name and then its address, in
		// list order.
		assertTrue(shown, shown.startsWith("您是不是要找:\n翠湖公园\n翠湖南路67号\n海埂公园\n"));
		assertTrue(shown, shown.endsWith("第1页\n下一页\n"));
		// one page holds all four: no next page
		assertFalse(pages.findViewById(R.id.next_button).isEnabled());

		ListView rows = (ListView) pages.findViewById(R.id.poi_list);
		// Row 0 is 翠湖公园, the first place on the page.
		rows.performItemClick(rows.getChildAt(0), 0, 0);
		assertFalse(pages.isShowing());
		// Result code 1 with the place under "data" has the same shape that TaxiTest feeds back to
		// the taxi screen.
		assertEquals(1, shadowOf(choice).getResultCode());
		MyLocation chosen = (MyLocation) shadowOf(choice).getResultIntent().getSerializableExtra("data");
		assertEquals("翠湖公园", chosen.name);
		// Latitude is kept as integer micro-degrees, so 25054300 stands for 25.0543.
		assertEquals(25054300, chosen.lat.intValue());
		assertTrue(choice.isFinishing());
	}

	/** A full page leaves room for its pager, and 下一页 shows the next page. */
	@Test
	public void fullPageKeepsItsPager() {
		typed("银行");
		// The chooser that typed returns is not needed, because the dialogs are read from the
		// shadows.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		AppTest.settle();
		PoiPageDialog pages = (PoiPageDialog) ShadowDialog.getLatestDialog();
		View next = pages.findViewById(R.id.next_button);
		View decor = pages.getWindow().getDecorView();
		int[] at = new int[2];
		next.getLocationInWindow(at);
		// getLocationInWindow puts the top edge in at[1], so at[1] plus the height must not pass
		// the bottom of the decor view; a full list that pushed the pager out of the window fails
		// this.
		assertTrue(next.isShown() && next.isEnabled() && next.getHeight() > 0 && at[1] + next.getHeight() <= decor.getHeight());
		next.performClick();
		AppTest.settle();
		// From page 2 onward, 上一页 comes before the page label.
		assertTrue(AppTest.texts(decor).endsWith("上一页\n第2页\n下一页\n"));
	}
}
