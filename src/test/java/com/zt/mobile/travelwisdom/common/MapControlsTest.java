package com.zt.mobile.travelwisdom.common;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zt.mobile.travelwisdom.AppTest;
import com.zt.mobile.travelwisdom.MainActivity;
import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.StartActivity;
import com.zt.mobile.travelwisdom.cscx.DrivingRouteTest;
import com.zt.mobile.travelwisdom.cscx.RouteDetailActivity;
import com.zt.mobile.travelwisdom.cscx.XlghCzcFaActivity;
import com.zt.mobile.travelwisdom.csfw.PoiNearSearchList;
import com.zt.mobile.travelwisdom.poi.PoiSearchActivity;
import com.zt.mobile.travelwisdom.util.PerfHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The map screens' controls on the default 320dp screen: whole, apart from each other and reached by a tap. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapControlsTest {

	MainActivity home;

	/** The app as the launcher starts it after the first start (help pages seen): the splash, then its jump to the home map. */
	@Before
	public void setUp() throws Exception {
		AppTest.boot();
		PerfHelper.getPerferences(RuntimeEnvironment.getApplication());
		PerfHelper.setInfo("p_first_show_help", true);
		StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		home = AppTest.open(MainActivity.class, AppTest.next(splash));
	}

	private static Rect bounds(View v) {
		int[] p = new int[2];
		v.getLocationInWindow(p);
		return new Rect(p[0], p[1], p[0] + v.getWidth(), p[1] + v.getHeight());
	}

	/** Shown whole inside the window. */
	private static void assertWhole(View v) {
		Rect window = bounds(v.getRootView());
		assertTrue(v.isShown() && v.getWidth() > 0 && v.getHeight() > 0 && window.contains(bounds(v)));
	}

	/** A finger's tap at the middle of the view, through the window. */
	private static void tap(View v) {
		Rect r = bounds(v);
		AppTest.tap(v.getRootView(), r.exactCenterX(), r.exactCenterY());
	}

	private static String screen(Intent intent) {
		return intent == null ? null : intent.getComponent().getClassName();
	}

	/** A driving route from my location, as the route form starts it. */
	private static XlghCzcFaActivity driving(String address, String city, int lat, int lng) {
		return AppTest.open(XlghCzcFaActivity.class, DrivingRouteTest.fromHub(address, city, lat, lng, R.id.cscx_route_car));
	}

	/** Time, fare and 详情 stay in the route summary; a tap on 详情 opens the steps. */
	@Test
	public void routeSummaryKeepsTimeFareAndDetail() {
		XlghCzcFaActivity map = driving("世博园", "昆明市", 25071900, 102771300);
		View panel = map.findViewById(R.id.ll_road_rescue_panel);
		assertWhole(panel.findViewById(R.id.tv_road_rescue_panel_subtitle));
		assertWhole(panel.findViewById(R.id.tv_road_rescue_panel_extra));
		assertWhole(panel.findViewById(R.id.tv_detail));
		tap(panel.findViewById(R.id.tv_detail));
		assertEquals(RouteDetailActivity.class.getName(), screen(AppTest.next(map)));
	}

	/** Centre and edge colours of a layer button's picture. */
	private static int[] colours(ImageView v) {
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		return new int[] {b.getPixel(v.getWidth() / 2, v.getHeight() / 2), b.getPixel(1, v.getHeight() / 2)};
	}

	/** The home map's layer buttons read their word, each in its own colour, filled when on; the zoom lies clear of them. */
	@Test
	public void layerButtonsToldApartAndZoomClear() {
		int[] ids = {R.id.traffic_map_button, R.id.transit_toggle, R.id.traffic_toggle, R.id.bus_event_toggle};
		Set<Integer> edges = new HashSet<Integer>();
		View zoom = home.findViewById(R.id.ll_map_zoom);
		for (int id : ids) {
			ImageView button = (ImageView) home.findViewById(id);
			assertEquals(button.getContentDescription(), AppTest.texts((View) button.getParent()).replace("\n", ""));
			assertFalse(Rect.intersects(bounds((View) button.getParent()), bounds(zoom)));
			int[] off = colours(button);
			edges.add(off[1]);
			tap(button);
			assertNotEquals(off[0], colours(button)[0]);
			tap(button);
			assertEquals(off[0], colours(button)[0]);
		}
		assertEquals(4, edges.size());
		float level = home.mapView.getZoomLevel();
		tap(home.findViewById(R.id.zoom_out_button));
		assertEquals(level - 1, home.mapView.getZoomLevel(), 0f);
	}

	/** No button covers the card's 周边, the search screen's 搜索 after a search, or the driving map's 搜索. */
	@Test
	public void mapButtonsUncovered() {
		tap(home.findViewById(R.id.zoom_out_button));
		AppTest.tapMap(home.mapView, 25044800, 102732300); // 东风广场
		tap(home.findViewById(R.id.ll_poi_action_route));
		assertEquals(PoiNearSearchList.class.getName(), screen(AppTest.next(home)));

		tap(home.findViewById(R.id.btn_route_search));
		PoiSearchActivity search = AppTest.open(PoiSearchActivity.class, AppTest.next(home));
		search.findViewById(R.id.keyword).performClick();
		Intent request = AppTest.next(search);
		SuggestionListActivity suggest = AppTest.open(SuggestionListActivity.class, request);
		((EditText) suggest.findViewById(R.id.input_box)).setText("公园");
		suggest.findViewById(R.id.button_search_commit_search).performClick();
		shadowOf(search).receiveResult(request, shadowOf(suggest).getResultCode(), shadowOf(suggest).getResultIntent());
		AppTest.settle();
		AppTest.settle();
		assertEquals(View.GONE, search.findViewById(R.id.container).getVisibility());
		tap(search.findViewById(R.id.btn_route_search));
		assertEquals(PoiSearchActivity.class.getName(), screen(AppTest.next(search)));

		XlghCzcFaActivity map = driving("世博园", "昆明市", 25071900, 102771300);
		tap(map.findViewById(R.id.btn_route_search));
		assertEquals(PoiSearchActivity.class.getName(), screen(AppTest.next(map)));
	}

	/** A long step's popup wraps inside the map. */
	@Test
	public void longStepPopupWrapsInsideTheMap() {
		XlghCzcFaActivity map = driving("大理古城", "大理市", 25694200, 100165200);
		map.findViewById(R.id.next_button).performClick();
		AppTest.settle();
		View popup = map.mapView.getChildAt(map.mapView.getChildCount() - 1);
		TextView text = (TextView) popup.findViewById(R.id.txt_popup);
		assertEquals(map.currentRoute.getStep(0).getContent(), text.getText().toString());
		assertTrue(text.getPaint().measureText(text.getText().toString()) > map.mapView.getWidth());
		assertTrue(bounds(map.mapView).contains(bounds(popup)));
		assertTrue(text.getLineCount() > 1);
	}
}
