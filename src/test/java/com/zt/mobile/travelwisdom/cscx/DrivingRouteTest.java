package com.zt.mobile.travelwisdom.cscx;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zt.mobile.travelwisdom.AppTest;
import com.zt.mobile.travelwisdom.MainActivity;
import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.common.LineHistoryActivity;
import com.zt.mobile.travelwisdom.cscx_czc.CzcActivity;
import com.zt.mobile.travelwisdom.entity.MyLocation;
import com.zt.mobile.travelwisdom.util.PerfHelper;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The driving route on the map, search along it, navigation, its steps, the plan comparison, its history. */
@RunWith(RobolectricTestRunner.class)
public class DrivingRouteTest {

	@Before
	public void setUp() throws Exception {
		AppTest.boot();
		AppTest.open(MainActivity.class, new Intent());
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** The route screen the hub opens for a place another screen presets (type 1: from my location to it). */
	public static Intent fromHub(String address, String city, int lat, int lng, int mode) {
		Intent preset = new Intent(RuntimeEnvironment.getApplication(), CscxActivity.class);
		preset.putExtra("type", 1);
		preset.putExtra("address", address);
		preset.putExtra("city", city);
		preset.putExtra("lat", lat);
		preset.putExtra("lng", lng);
		CscxActivity hub = AppTest.open(CscxActivity.class, preset);
		((RadioButton) hub.findViewById(mode)).setChecked(true);
		hub.findViewById(R.id.cscx_route_btn).performClick();
		return AppTest.next(hub);
	}

	static String panelText(Activity map, int id) {
		TextView view = (TextView) map.findViewById(R.id.ll_road_rescue_panel).findViewById(id);
		return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
	}

	/** Opens the step list from the panel's detail link, picks a step and brings it back to the map. */
	static String pickStep(Activity map, int type, int position) {
		map.findViewById(R.id.ll_road_rescue_panel).findViewById(R.id.tv_detail).performClick();
		idle();
		Intent intent = AppTest.next(map);
		assertEquals(RouteDetailActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(type, intent.getIntExtra("type", 0));
		RouteDetailActivity steps = AppTest.open(RouteDetailActivity.class, intent);
		String texts = AppTest.texts(steps);
		ListView list = (ListView) steps.findViewById(R.id.lvResult);
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		assertTrue(steps.isFinishing());
		shadowOf(map).receiveResult(intent, shadowOf(steps).getResultCode(), shadowOf(steps).getResultIntent());
		idle();
		return texts;
	}

	/** A Kunming route with its panel, navigation, steps and history; a route to Dali without navigation. */
	@Test
	public void drivingRoute() {
		XlghCzcFaActivity map = AppTest.open(XlghCzcFaActivity.class, fromHub("世博园", "昆明市", 25071900, 102771300, R.id.cscx_route_car));
		assertEquals("自驾", ((TextView) map.findViewById(2131362151)).getText().toString());
		assertEquals("驾车方案：我的位置 -> 世博园", panelText(map, R.id.tv_road_rescue_panel_title));
		assertEquals("约11分钟", panelText(map, R.id.tv_road_rescue_panel_subtitle));
		assertEquals("5.3公里", panelText(map, R.id.tv_road_rescue_panel_info));
		assertEquals("打车约12元", panelText(map, R.id.tv_road_rescue_panel_extra));
		assertEquals("key校验失败, no key", ShadowToast.getTextOfLatestToast());

		// navigation: the engine is ready, the guidance screen shows the trip and ends on back
		assertEquals(View.VISIBLE, map.findViewById(R.id.navi).getVisibility());
		map.findViewById(R.id.navi).performClick();
		idle();
		Intent intent = AppTest.next(map);
		assertEquals(BNavigatorActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(25.0719, intent.getDoubleExtra("end_lat", 0), 1e-6);
		BNavigatorActivity guidance = AppTest.open(BNavigatorActivity.class, intent);
		assertTrue(AppTest.texts(guidance).startsWith(PerfHelper.getStringData("loc_addr") + " → "));
		guidance.onBackPressed();
		assertTrue(guidance.isFinishing());

		// taxis near the start
		map.findViewById(R.id.detail_view).performClick();
		intent = AppTest.next(map);
		assertEquals(CzcActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(25.045, ((MyLocation) intent.getSerializableExtra("location")).lat / 1e6, 1e-3);

		// the step list: header and steps; a step picked shows on the map
		String steps = pickStep(map, 1, 2);
		assertTrue(steps, steps.contains("驾车方案：我的位置 -> 世博园") && steps.contains("约11分钟") && steps.contains("5.3公里"));
		assertTrue(steps, steps.contains("01") && steps.contains("向东北行驶5295米") && steps.contains("02"));
		assertTrue(AppTest.texts(map).contains("到达终点"));

		// a second pair: to Dali, no navigation outside Kunming
		map = AppTest.open(XlghCzcFaActivity.class, fromHub("大理古城", "大理市", 25694200, 100165200, R.id.cscx_route_car));
		assertEquals("驾车方案：我的位置 -> 大理古城", panelText(map, R.id.tv_road_rescue_panel_title));
		assertEquals("约8小时56分钟", panelText(map, R.id.tv_road_rescue_panel_subtitle));
		assertTrue(panelText(map, R.id.tv_road_rescue_panel_extra).startsWith("打车约"));
		assertEquals(View.GONE, map.findViewById(R.id.navi).getVisibility());

		// both routes are in the history
		String history = AppTest.texts(AppTest.open(LineHistoryActivity.class, new Intent()));
		assertTrue(history, history.contains("世博园") && history.contains("大理古城"));
	}

	/** Gas stations along the route from the map search, repair depots from the server, none found. */
	@Test
	public void searchAlongRoute() {
		XlghCzcFaActivity map = AppTest.open(XlghCzcFaActivity.class, fromHub("世博园", "昆明市", 25071900, 102771300, R.id.cscx_route_car));
		View panel = map.findViewById(R.id.ll_road_rescue_panel);
		panel.findViewById(R.id.ll_road_rescue_panel_first_option).performClick();
		idle();
		assertTrue(AppTest.texts(map.findViewById(R.id.galleryPanel)).contains("中石化北京路加油站"));
		ShadowToast.reset();
		panel.findViewById(R.id.ll_road_rescue_panel_second_option).performClick();
		AppTest.settle();
		assertEquals("未找到相关结果", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, map.findViewById(R.id.galleryPanel).getVisibility());

		map = AppTest.open(XlghCzcFaActivity.class, fromHub("云南大学", "昆明市", 25060200, 102709900, R.id.cscx_route_car));
		map.findViewById(R.id.ll_road_rescue_panel).findViewById(R.id.ll_road_rescue_panel_third_option).performClick();
		AppTest.settle();
		assertTrue(AppTest.texts(map.findViewById(R.id.galleryPanel)).contains("五华宏达汽车修理厂"));
	}

	/** The plan comparison asked for buses alone between two cities has no plan and says so. */
	@Test
	public void busPlanAcrossCities() {
		MyLocation start = new MyLocation(25044800, 102732300);
		start.name = "东风广场";
		start.city = "昆明市";
		MyLocation end = new MyLocation(25694200, 100165200);
		end.name = "大理古城";
		end.city = "大理市";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), XlghFaActivity.class);
		XlghFaActivity plans = AppTest.open(XlghFaActivity.class, intent.putExtra("start", start).putExtra("end", end).putExtra("fs", "gj"));
		assertEquals("未找到出行方案", ShadowToast.getTextOfLatestToast());
		assertTrue(plans.isFinishing());
	}
}
