/*
 * Checks the home map's three traffic layers under Robolectric. The user's position is set through
 * the stub.location system property, and the zoom is changed by clicking the zoom buttons. Each
 * test opens MainActivity through home, toggles a layer, then reads the overlay size, the info
 * panel text, the list drawer and the latest toast. tapRow selects a drawer row, and tearDown
 * clears the property after each test. hourlyChartOfAKeyPoint follows the chart button into
 * ChartActivity and finds its direction toggle by label with button.
 */
package com.zt.mobile.travelwisdom.common;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.zt.mobile.travelwisdom.AppTest;
import com.zt.mobile.travelwisdom.MainActivity;
import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.entity.Jdsj;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;

/** The home map's three traffic layers (events, flow, bus events) and their list drawer. */
@RunWith(RobolectricTestRunner.class)
public class TrafficLayersTest {

	@Before
	public void setUp() throws Exception {
		AppTest.boot();
	}

	@After
	public void tearDown() {
		// System properties are JVM-wide, so a position left here would carry into the next test.
		System.clearProperty("stub.location");
	}

	/** The home map with the user at lat,lng (degrees), zoomed out by the user's own clicks. */
	private static MainActivity home(String latLng, int zoomOuts) {
		// The property is set before MainActivity opens because the activity is expected to read
		// the position as it starts. The value is "lat,lng" in degrees.
		System.setProperty("stub.location", latLng);
		MainActivity main = AppTest.open(MainActivity.class, new Intent());
		for (int i = 0; i < zoomOuts; i++)
			main.findViewById(R.id.zoom_out_button).performClick();
		// Settling after the zoom clicks runs the work they queued before the caller reads the
		// map.
		AppTest.settle();
		return main;
	}

	private static void click(MainActivity main, int id) {
		main.findViewById(id).performClick();
		AppTest.settle();
	}

	private static String shown(MainActivity main, int id) {
		return AppTest.texts(main.findViewById(id));
	}

	/** Taps row i of the list drawer. */
	private static void tapRow(MainActivity main, int i) {
		ListView list = (ListView) main.findViewById(R.id.traffic_drawer_list);
		// The adapter builds row i, and the test passes i as both the position and the id; a
		// header here would shift that index.
		list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
		AppTest.settle();
	}

	@Test
	public void trafficEventsOfTheVisibleArea() {
		// north-east of Kunming, zoom 12: one event in view, tapped at once
		MainActivity main = home("25.12,102.93", 4);
		click(main, R.id.transit_toggle);
		assertEquals(1, main.trafficEventOverlay.overlay.size());
		String panel = shown(main, R.id.traffics_panel_view);
		assertTrue(panel, panel.startsWith("即将开放\n") && panel.contains("小哨互通匝道施工结束"));
		assertTrue(AppTest.texts(main.mapView).contains("即将开放"));
		click(main, R.id.traffics_expand_list);
		assertEquals("交通事件\n即将开放\n昆明绕城高速小哨互通匝道施工结束，预计明日08:00开放。\n", shown(main, R.id.traffic_drawer));
		click(main, R.id.transit_toggle);
		assertEquals("关闭交通事件", ShadowToast.getTextOfLatestToast());
		// Turning the layer off shows a toast and removes the event overlay from the map's overlay
		// list.
		assertFalse(main.mapView.getOverlays().contains(main.trafficEventOverlay.overlay));

		// near Chuxiong at zoom 11: the toggle raises the zoom to 12 and starts half a second later
		main = home("25.081,101.33", 5);
		click(main, R.id.transit_toggle);
		// The map was at zoom 11, so the toggle is expected to raise it to exactly 12 before
		// fetching.
		assertEquals(12f, main.mapView.getZoomLevel(), 0f);
		// The list button's "列表" label is removed from the panel text, so only the event's title
		// and description are compared.
		assertEquals("道路封闭\nG56杭瑞高速楚雄至大理方向K2180处因隧道维修封闭，\n请绕行G320国道。\n", shown(main, R.id.traffics_panel_view).replace("列表\n", ""));

		// nothing around the user: the code's message
		main = home("25.045,102.728", 4);
		click(main, R.id.transit_toggle);
		assertEquals(0, main.trafficEventOverlay.overlay.size());
		assertEquals("附近暂无交通事件", ShadowToast.getTextOfLatestToast());

		// in Jinghong an event of a type with no marker of its own
		main = home("22.01,100.8", 0);
		click(main, R.id.transit_toggle);
		assertTrue(shown(main, R.id.traffics_panel_view).startsWith("交通事故\n"));
	}

	@Test
	public void trafficEventsSortedByDistanceAndFetchedAgainOnZoom() {
		MainActivity main = home("25.12,102.93", 4);
		click(main, R.id.transit_toggle);
		// Each zoom-out after the toggle is expected to fetch events again for the wider view:
		// three clicks go from 12 to 9.
		click(main, R.id.zoom_out_button);
		click(main, R.id.zoom_out_button);
		click(main, R.id.zoom_out_button);
		// zoom 9: three events in view, nearest first
		assertEquals(3, main.trafficEventOverlay.overlay.size());
		// Item 0 must be event 104, the nearest to the user, because items are ordered by
		// distance.
		assertEquals(104, ((TrafficOverlayItem) main.trafficEventOverlay.overlay.getItem(0)).traffic.id);
		click(main, R.id.traffics_expand_list);
		tapRow(main, 2);
		TrafficOverlayItem third = (TrafficOverlayItem) main.trafficEventOverlay.overlay.getItem(2);
		// Tapping row 2 centres the map on that item's latitude, puts its title at the head of the
		// panel and hides the drawer.
		assertEquals(third.getPoint().getLatitudeE6(), main.mapView.getMapCenter().getLatitudeE6());
		assertTrue(shown(main, R.id.traffics_panel_view).startsWith(third.title + "\n"));
		assertEquals(View.GONE, main.findViewById(R.id.traffic_drawer).getVisibility());
	}

	@Test
	public void trafficFlowKeyPoints() throws Exception {
		MainActivity main = home("25.045,102.728", 0);
		click(main, R.id.traffic_toggle);
		// Switching the flow layer on is expected to set zoom 10 from the start level.
		assertEquals(10f, main.mapView.getZoomLevel(), 0f);
		assertEquals(3, main.trafficFlowOverlay.overlay.size());
		String panel = shown(main, R.id.map_traffic_panel);
		// (?s) lets .* match across line breaks; \\d+ accepts any whole-number speed, since speeds
		// vary between runs.
		assertTrue(panel, panel.startsWith("T01\n") && panel.matches("(?s).*【昆曲高速收费站】处交通流量：\n出城速度：\\d+km/h\n进城速度：\\d+km/h\n发布时间：.*"));
		click(main, R.id.list);
		assertTrue(shown(main, R.id.traffic_drawer).startsWith("交调数据\nT01 昆曲高速收费站\n"));
		tapRow(main, 1);
		assertTrue(shown(main, R.id.map_traffic_panel).matches("(?s).*【安宁收费站】处交通流量：\n出城速度：\\d+km/h\n进城速度：畅通，5分钟之内无车辆通过.*"));
		click(main, R.id.chart);
		Intent chart = AppTest.next(main);
		assertEquals(ChartActivity.class.getName(), chart.getComponent().getClassName());
		// The chart intent carries the Jdsj of the point now shown, which is the row tapped in the
		// drawer.
		assertEquals("530102", ((Jdsj) chart.getSerializableExtra("data")).pointNo);

		// zoomed in: the new answer changes the map on the main thread, not on the worker
		main.findViewById(R.id.zoom_in_button).performClick();
		// The 1.5 s sleep gives the worker time to fetch. The overlay still holds 3 items until
		// settle runs the queued main-thread work, which leaves 1.
		Thread.sleep(1500);
		assertEquals(3, main.trafficFlowOverlay.overlay.size());
		AppTest.settle();
		assertEquals(1, main.trafficFlowOverlay.overlay.size());

		// in Chenggong the nearest point was last counted over two hours ago: no data, no chart
		main = home("24.84,102.86", 0);
		click(main, R.id.traffic_toggle);
		assertTrue(shown(main, R.id.map_traffic_panel).contains("【呈贡大学城路口】处交通流量：\n\n暂无数据"));
		click(main, R.id.chart);
		// A point without recent counts starts no chart screen.
		assertNull(AppTest.next(main));

		main = home("27.19,100.09", 0);
		click(main, R.id.traffic_toggle);
		assertEquals(0, main.trafficFlowOverlay.overlay.size());
		// With no key point near this position, the layer shows the no_traffic_data string as a
		// toast.
		assertEquals(main.getString(R.string.no_traffic_data), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void busEvents() {
		MainActivity main = home("25.0448,102.7323", 2);
		click(main, R.id.bus_event_toggle);
		assertEquals(2, main.busEventOverlay.overlay.size());
		String panel = shown(main, R.id.slide_panel);
		assertTrue(panel, panel.startsWith("交通管制\n") && panel.contains("因地铁施工实行单向通行，\n途经公交线路"));
		// After the detail panel is closed, the drawer is expected to list the bus events.
		click(main, R.id.detail_close);
		assertTrue(shown(main, R.id.traffic_drawer).startsWith("公交事件\n交通管制\n"));
		tapRow(main, 1);
		// "(列表\n)?" accepts the panel text with or without the list button label.
		assertTrue(shown(main, R.id.slide_panel).matches("道路施工\n(列表\n)?南屏街人行道改造(?s).*"));
		click(main, R.id.bus_event_toggle);
		assertEquals("关闭公交事件", ShadowToast.getTextOfLatestToast());
		// Turning the bus layer off empties its overlay and shows a toast.
		assertEquals(0, main.busEventOverlay.overlay.size());

		main = home("24.668,102.598", 0);
		click(main, R.id.bus_event_toggle);
		assertTrue(shown(main, R.id.slide_panel).contains("晋宁路口改造"));

		main = home("22.01,100.8", 0);
		click(main, R.id.bus_event_toggle);
		assertTrue(shown(main, R.id.slide_panel).startsWith("车辆故障\n"));

		main = home("27.19,100.09", 0);
		click(main, R.id.bus_event_toggle);
		// Far from any bus event, the no_traffic_event string is shown as a toast.
		assertEquals(main.getString(R.string.no_traffic_event), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void hourlyChartOfAKeyPoint() {
		MainActivity main = home("25.045,102.728", 0);
		click(main, R.id.traffic_toggle);
		click(main, R.id.chart);
		ChartActivity chart = AppTest.open(ChartActivity.class, AppTest.next(main));
		assertEquals("T01 昆曲高速收费站\n方向：出城", chart.titleText.getText().toString());
		// The chart holds one item per hour in each direction, so there are 24 for each.
		assertEquals(24, chart.forwardItems.size());
		assertEquals(24, chart.backwardItems.size());
		assertEquals(1, chart.chartLayout.getChildCount());
		// The chart view is placed in chartLayout as its only child, while chartPanel stays
		// hidden.
		assertEquals(View.GONE, chart.chartPanel.getVisibility());
		View toggle = button(chart.getWindow().getDecorView(), "切换方向");
		toggle.performClick();
		assertEquals("T01 昆曲高速收费站\n方向：进城", chart.titleText.getText().toString());
		toggle.performClick();
		assertEquals("T01 昆曲高速收费站\n方向：出城", chart.titleText.getText().toString());

		// a point the server has no counts for
		Jdsj unknown = new Jdsj();
		unknown.trafficId = "T09";
		unknown.pointName = "无名点";
		unknown.pointNo = "539999";
		chart = AppTest.open(ChartActivity.class, new Intent(main, ChartActivity.class).putExtra("data", unknown));
		// With no counts, the title gets a no-data line and a toast explains why, and no direction
		// toggle is offered.
		assertEquals("T09 无名点\n\n暂无数据", chart.titleText.getText().toString());
		assertEquals("暂无足够的数据", ShadowToast.getTextOfLatestToast());
		assertNull(button(chart.getWindow().getDecorView(), "切换方向"));
	}

	/** The visible button showing text, or null. */
	private static View button(View view, String text) {
		// A hidden view prunes its whole subtree, so a button inside a hidden layout is never
		// returned.
		if (view.getVisibility() != View.VISIBLE)
			return null;
		if (view instanceof android.widget.Button && text.equals(((android.widget.Button) view).getText().toString()))
			return view;
		// The search is depth-first in child order, and the first match is returned.
		if (view instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				View found = button(((android.view.ViewGroup) view).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}
}
