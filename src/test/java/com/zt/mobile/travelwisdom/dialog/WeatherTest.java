/*
 * Robolectric test for the weather screen. It checks the located city's forecast, switching to
 * other cities from the drawer list, and the toast shown when the server returns no data for a
 * city. After each switch it polls the screen's text until the expected temperature or label
 * appears.
 */
package com.zt.mobile.travelwisdom.dialog;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.zt.mobile.travelwisdom.AppTest;
import com.zt.mobile.travelwisdom.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Weather of the located city, the city drawer and the failure message. */
@RunWith(RobolectricTestRunner.class)
public class WeatherTest {

	@Before
	public void setUp() throws Exception {
		AppTest.boot();
	}

	/** Waits (real time) until the weather request has answered. */
	private static String shownAfterLoad(WeatherDetailActivity screen, String expected) {
		String shown = "";
		// The assignment in the loop condition re-reads the text on each round, so the caller gets
		// the latest text even when expected never showed up within fifty rounds.
		for (int i = 0; i < 50 && !(shown = AppTest.texts(screen)).contains(expected); i++)
			AppTest.settle();
		return shown;
	}

	private static void pickCity(WeatherDetailActivity screen, String name) {
		ListView cities = (ListView) screen.findViewById(R.id.listview);
		for (int i = 0; i < cities.getAdapter().getCount(); i++) {
			View row = cities.getAdapter().getView(i, null, cities);
			// Uses startsWith because a row's collected text may hold more than the city name.
			if (AppTest.texts(row).startsWith(name)) {
				cities.performItemClick(row, i, i);
				return;
			}
		}
		// The error names the missing city, so a renamed or removed row fails with a clear
		// message.
		throw new AssertionError("no city " + name);
	}

	@Test
	public void locatedCityThenOthers() {
		WeatherDetailActivity screen = AppTest.open(WeatherDetailActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), WeatherDetailActivity.class));
		String shown = shownAfterLoad(screen, "21℃");
		assertTrue(shown, shown.contains("昆明") && shown.contains("21℃") && shown.contains("多云"));
		assertTrue(shown, shown.contains("阵雨") && shown.contains("小雨"));

		pickCity(screen, "大理");
		shown = shownAfterLoad(screen, "19℃");
		assertTrue(shown, shown.contains("大理") && shown.contains("19℃"));

		pickCity(screen, "西双版纳");
		shown = shownAfterLoad(screen, "(景洪)");
		assertTrue(shown, shown.contains("西双版纳") && shown.contains("(景洪)"));

		// no data for 玉溪 on the server
		pickCity(screen, "玉溪");
		// Polls the latest toast for up to fifty rounds, because the failure message arrives only
		// after the request answers.
		for (int i = 0; i < 50 && !"天气数据加载失败".equals(ShadowToast.getTextOfLatestToast()); i++)
			AppTest.settle();
		assertEquals("天气数据加载失败", ShadowToast.getTextOfLatestToast());
	}
}
