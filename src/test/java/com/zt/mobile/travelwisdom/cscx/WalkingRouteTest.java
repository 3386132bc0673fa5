/*
 * Checks the walking-route map screen reached through the city-travel hub, reusing the helpers of
 * DrivingRouteTest to open the hub, read the route panel, wait on the main looper and pick a step.
 * Each test boots the app and opens the main screen, and then the hub, with the walk mode checked,
 * produces the intent that opens XlghBxFaActivity. A 5.3 km walk to 世博园 is compared with a 434 m
 * walk to 东风广场 to see which of the shuttle, steps and navigation controls each one shows.
 */
package com.zt.mobile.travelwisdom.cscx;

import android.content.Intent;
import android.view.View;

import com.zt.mobile.travelwisdom.AppTest;
import com.zt.mobile.travelwisdom.MainActivity;
import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.cscx_czc.CzcActivity;
import com.zt.mobile.travelwisdom.entity.MyLocation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The walking route on the map, its taxi shuttle, navigation and its steps. */
@RunWith(RobolectricTestRunner.class)
public class WalkingRouteTest {

	@Before
	public void setUp() throws Exception {
		// The app is booted before any screen opens, and the main screen is opened once per test
		// before the hub is opened by fromHub.
		AppTest.boot();
		AppTest.open(MainActivity.class, new Intent());
	}

	/** A walk over 2 km in Kunming offers a taxi; a short walk does not; both offer navigation; the steps say 步行. */
	@Test
	public void walkingRoute() {
		// fromHub opens the hub with a type 1 preset and checks the walk radio button instead of
		// the car one, so the same place yields the walking map.
		XlghBxFaActivity map = AppTest.open(XlghBxFaActivity.class,
				DrivingRouteTest.fromHub("世博园", "昆明市", 25071900, 102771300, R.id.cscx_route_walk));
		assertEquals("步行方案：我的位置 -> 世博园", DrivingRouteTest.panelText(map, R.id.tv_road_rescue_panel_title));
		// The distance is the same 5.3 km as the driving route to this place, but the walk takes
		// about 1 hour 14 minutes against the drive's 11 minutes.
		assertEquals("约1小时14分钟", DrivingRouteTest.panelText(map, R.id.tv_road_rescue_panel_subtitle));
		assertEquals("5.3公里", DrivingRouteTest.panelText(map, R.id.tv_road_rescue_panel_info));
		assertEquals("打车约12元", DrivingRouteTest.panelText(map, R.id.tv_road_rescue_panel_extra));
		assertEquals(View.VISIBLE, map.findViewById(R.id.shuttle).getVisibility());
		map.findViewById(R.id.shuttle).performClick();
		Intent intent = AppTest.next(map);
		assertEquals(CzcActivity.class.getName(), intent.getComponent().getClassName());
		// The location is in integer micro-degrees: 25045000 / 1e6 = 25.045, near the start and
		// not at the destination's 25.0719.
		assertEquals(25.045, ((MyLocation) intent.getSerializableExtra("location")).lat / 1e6, 1e-3);
		// navigation to the end, under the taxi button and its line
		assertEquals(View.VISIBLE, map.findViewById(R.id.steps).getVisibility());
		// On this map, navigation starts from R.id.extra, not from R.id.navi as on the driving
		// map; idle runs the looper before the started intent is read.
		map.findViewById(R.id.extra).performClick();
		DrivingRouteTest.idle();
		intent = AppTest.next(map);
		assertEquals(BNavigatorActivity.class.getName(), intent.getComponent().getClassName());
		// end_lat is in degrees: 25071900 micro-degrees / 1e6 = 25.0719.
		assertEquals(25.0719, intent.getDoubleExtra("end_lat", 0), 1e-6);

		// Type 2 marks the walking step list, where the driving one is 1, and position 1 picks the
		// second step.
		String steps = DrivingRouteTest.pickStep(map, 2, 1);
		assertTrue(steps, steps.contains("步行方案：我的位置 -> 世博园") && steps.contains("向东北步行5295米"));
		assertTrue(AppTest.texts(map).contains("向东北步行5295米"));

		map = AppTest.open(XlghBxFaActivity.class,
				DrivingRouteTest.fromHub("东风广场", "昆明市", 25044800, 102732300, R.id.cscx_route_walk));
		assertEquals("步行方案：我的位置 -> 东风广场", DrivingRouteTest.panelText(map, R.id.tv_road_rescue_panel_title));
		assertEquals("434米", DrivingRouteTest.panelText(map, R.id.tv_road_rescue_panel_info));
		assertEquals(View.GONE, map.findViewById(R.id.shuttle).getVisibility());
		// At 434 m the steps control is hidden along with the shuttle, while navigation through
		// extra stays visible.
		assertEquals(View.GONE, map.findViewById(R.id.steps).getVisibility());
		assertEquals(View.VISIBLE, map.findViewById(R.id.extra).getVisibility());
	}
}
