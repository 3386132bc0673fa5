/*
 * Tests a walking route end to end. Two places are picked into the route form, walking is chosen
 * and the route map opened, and then the route history is checked and cleared. pick runs the
 * chooser's map search for a field and feeds the chooser's result back to the form as the answer
 * to the form's own request. The route panel is matched with a pattern that accepts any numbers,
 * and the step buttons are checked against currentRoute's steps. button finds the visible 历史线路
 * button anywhere in the form's view tree.
 */
package com.zt.mobile.travelwisdom.common;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.zt.mobile.travelwisdom.AppTest;
import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.cscx.CscxActivity;
import com.zt.mobile.travelwisdom.cscx.XlghBxFaActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** A walking route from the route form: the route map, its info panel and steps, the saved history. */
@RunWith(RobolectricTestRunner.class)
public class RouteMapTest {

	CscxActivity form;

	@Before
	public void setUp() throws Exception {
		AppTest.boot();
		form = AppTest.open(CscxActivity.class, new Intent());
	}

	private static void tapRow(ListView list, int row) {
		// The header count is added so row 0 is the first data item; the position also serves as
		// the item id.
		int position = row + list.getHeaderViewsCount();
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		AppTest.settle();
	}

	/** Picks the first place the map search finds for text in the chooser of field, back into the form. */
	private void pick(int field, String text) {
		form.findViewById(field).performClick();
		Intent request = AppTest.next(form);
		LocationChoiceActivity chooser = AppTest.open(LocationChoiceActivity.class, request);
		((EditText) chooser.findViewById(R.id.search_input)).setText(text);
		// Settles so the typed text has reached the chooser before its search button is clicked.
		AppTest.settle();
		chooser.findViewById(R.id.btn_right_image).performClick();
		AppTest.settle();
		// When hits lie only in other cities, a city AlertDialog comes first; its row 0 is taken
		// before the poi_list dialog appears.
		if (ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog)
			tapRow(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView(), 0);
		tapRow((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.poi_list), 0);
		// Gives the chooser's code and intent back to the form as the answer to request, which
		// fills the field.
		shadowOf(form).receiveResult(request, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
	}

	@Test
	public void walkingRouteShownAndSaved() {
		pick(R.id.cscx_route_start, "翠湖公园");
		pick(R.id.cscx_route_end, "大观公园");
		// Walking mode must be selected before the search button, since the mode decides which
		// route screen starts.
		form.findViewById(R.id.cscx_route_walk).performClick();
		form.findViewById(R.id.cscx_route_btn).performClick();
		Intent walk = AppTest.next(form);
		XlghBxFaActivity map = AppTest.open(XlghBxFaActivity.class, walk);
		// time, distance and taxi fare in the panel
		String panel = AppTest.texts(map.findViewById(R.id.ll_road_rescue_panel));
		assertTrue(panel, panel.matches("步行方案：翠湖公园 -> 大观公园\n约\\d+分钟\n打车约\\d+元\n详情\n[0-9.]+公里\n"));
		// The route line's overlay must be among the map's overlays.
		assertTrue(map.mapView.getOverlays().contains(map.busLineOverlay));
		// the step buttons show each step in a popup
		assertFalse(map.findViewById(R.id.prev_button).isEnabled());
		map.findViewById(R.id.next_button).performClick();
		assertEquals(map.currentRoute.getStep(0).getContent() + "\n", AppTest.texts(map.mapView));
		map.findViewById(R.id.next_button).performClick();
		assertEquals(map.currentRoute.getStep(1).getContent() + "\n", AppTest.texts(map.mapView));
		// Step 1 is the last step of this route, so the next button turns disabled there.
		assertFalse(map.findViewById(R.id.next_button).isEnabled());
		map.findViewById(R.id.prev_button).performClick();
		assertEquals(map.currentRoute.getStep(0).getContent() + "\n", AppTest.texts(map.mapView));

		// the route history lists the pair and opens it again
		button(form.getWindow().getDecorView(), "历史线路").performClick();
		// The history screen opens from the intent that the 历史线路 button recorded.
		LineHistoryActivity history = AppTest.open(LineHistoryActivity.class, AppTest.next(form));
		assertEquals(View.GONE, history.findViewById(R.id.empty_view).getVisibility());
		ListView rows = (ListView) history.findViewById(R.id.lv_data);
		// The first data row reads the start and end names joined by " - ".
		assertEquals("翠湖公园 - 大观公园", ((android.widget.TextView) rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows)
				.findViewById(0x7f0a014d)).getText().toString());
		// type_3_button is pressed first; the row tapped then reopens the walking map with the
		// same end.
		history.findViewById(R.id.type_3_button).performClick();
		tapRow(rows, 0);
		Intent again = AppTest.next(history);
		assertEquals(XlghBxFaActivity.class.getName(), again.getComponent().getClassName());
		assertEquals("大观公园", ((com.zt.mobile.travelwisdom.entity.MyLocation) again.getSerializableExtra("end")).name);
		// clear
		rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows).findViewById(0x7f0a0181).performClick();
		AppTest.settle();
		// A freshly opened history shows its empty view, so the clear was stored and not only
		// shown.
		history = AppTest.open(LineHistoryActivity.class, new Intent(form, LineHistoryActivity.class));
		assertEquals(View.VISIBLE, history.findViewById(R.id.empty_view).getVisibility());
	}

	/** The visible button showing text, or null. */
	private static View button(View view, String text) {
		// A hidden view and its whole subtree are skipped, so a hidden button with the same text
		// is never returned.
		if (view.getVisibility() != View.VISIBLE)
			return null;
		// Only a Button whose text equals text exactly counts as a match.
		if (view instanceof android.widget.Button && text.equals(((android.widget.Button) view).getText().toString()))
			return view;
		if (view instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				// The search is depth first, and the first match in child order wins.
				View found = button(((android.view.ViewGroup) view).getChildAt(i), text);
				if (found != null)
					return found;
			}
		// Reached when neither this view nor any visible child holds the button.
		return null;

	}
}
