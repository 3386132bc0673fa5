/*
 * Opens the airport bus screen the way a user reaches it: home, then the hub, then the hub's
 * airport link. It checks the airport list and the HTML page loaded into its WebView. The second
 * test stops the backend on port 9001 before reopening the screen, then boots again in a finally
 * block.
 */
package com.zt.mobile.travelwisdom.cscx;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.zt.mobile.travelwisdom.AppTest;
import com.zt.mobile.travelwisdom.MainActivity;
import com.zt.mobile.travelwisdom.R;

import backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The airport bus screen from the hub's link. */
@RunWith(RobolectricTestRunner.class)
public class AirportBusActivityTest {

	@Before
	public void setUp() throws Exception {
		AppTest.boot();
	}

	private static AirportBusActivity openFromHub() {
		MainActivity main = AppTest.open(MainActivity.class, new Intent());
		main.findViewById(2131362117).performClick();
		CscxActivity hub = AppTest.open(CscxActivity.class, AppTest.next(main));
		hub.findViewById(R.id.cscx_airport_link).performClick();
		Intent intent = AppTest.next(hub);
		assertEquals(AirportBusActivity.class.getName(), intent.getComponent().getClassName());
		return AppTest.open(AirportBusActivity.class, intent);
	}

	private static ShadowWebView web(AirportBusActivity activity) {
		return shadowOf((WebView) activity.findViewById(R.id.airport_webview));
	}

	/** The airports from the server, the first one's buses shown, another one's on a tap. */
	@Test
	public void airportsAndTheirBuses() {
		AirportBusActivity activity = openFromHub();
		assertEquals("机场巴士", AppTest.texts(activity.findViewById(2131362151)).trim());
		ListView list = (ListView) activity.findViewById(R.id.lvResult);
		assertEquals(3, list.getAdapter().getCount());
		String names = "";
		for (int i = 0; i < 3; i++)
			names += AppTest.texts(list.getAdapter().getView(i, null, list));
		assertEquals("昆明长水国际机场\n丽江三义国际机场\n西双版纳嘎洒国际机场\n", names);
		// The bus page is read from the last loadDataWithBaseURL call, so it is built from data
		// rather than loaded from a URL.
		String page = web(activity).getLastLoadDataWithBaseURL().data;
		assertTrue(page, page.contains("机场大巴1号线"));

		// Tapping row 1 is expected to replace the page with the second airport's buses.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		AppTest.settle();
		page = web(activity).getLastLoadDataWithBaseURL().data;
		assertTrue(page, page.contains("三义机场—丽江古城"));
	}

	/** No server: the no-data page. */
	@Test
	public void serverDownShowsNoData() throws Exception {
		AirportBusActivity activity = openFromHub();
		// Starting and at once stopping the server leaves port 9001 with no backend for the next
		// open.
		BackendServer.start(9001).stop();
		try {
			activity = AppTest.open(AirportBusActivity.class, new Intent(activity.getIntent()));
		} finally {
			// Booting again in finally brings the backend back even if opening throws, so later
			// tests still have a server.
			AppTest.boot();
		}
		// The fallback page is loaded by URL, so it is read from getLastLoadedUrl rather than from
		// the data load.
		assertEquals("file:///android_asset/no_data.html", web(activity).getLastLoadedUrl());
	}
}
