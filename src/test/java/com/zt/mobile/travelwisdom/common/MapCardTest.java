/*
 * Tests the home map's answer to taps. A label tap puts a popup on the map and a card below it
 * with 周边, 到这去 and 详情. A tap on the location marker shows a bubble that opens the my-location
 * detail screen. Each test boots the app, opens MainActivity and taps through AppTest.tapMap at a
 * latitude and longitude. click settles after every button so that the started intent or the
 * changed layout is in place when checked, and card reads the texts of the removable_table panel.
 */
package com.zt.mobile.travelwisdom.common;

import android.content.Intent;
import android.view.View;

import com.zt.mobile.travelwisdom.AppTest;
import com.zt.mobile.travelwisdom.MainActivity;
import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.cscx.CscxActivity;
import com.zt.mobile.travelwisdom.csfw.PoiNearSearchList;
import com.zt.mobile.travelwisdom.entity.MyPoiInfo;
import com.zt.mobile.travelwisdom.poi.PoiDetailActivity;
import com.zt.mobile.travelwisdom.poi.PoiDetailListActivity;
import com.zt.mobile.travelwisdom.util.PerfHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

/** A map label tapped on the home map: popup and bottom card with its actions; the my-location bubble. */
@RunWith(RobolectricTestRunner.class)
public class MapCardTest {

	@Before
	public void setUp() throws Exception {
		AppTest.boot();
	}

	private static void click(MainActivity main, int id) {
		main.findViewById(id).performClick();
		AppTest.settle();
	}

	private static String card(MainActivity main) {
		return AppTest.texts(main.findViewById(R.id.removable_table));
	}

	@Test
	public void mapLabelPopupCardAndActions() {
		// Loads the preferences first so the height set next is stored before the home map opens.
		PerfHelper.getPerferences(RuntimeEnvironment.getApplication());
		PerfHelper.setInfo("p_phoneh_setting", 470); // as the splash stores the screen's height
		MainActivity main = AppTest.open(MainActivity.class, new Intent());
		click(main, R.id.zoom_out_button);
		AppTest.tapMap(main.mapView, 25044800, 102732300); // 东风广场
		// A label tap moves the map centre onto the label.
		assertEquals(25044800, main.mapView.getMapCenter().getLatitudeE6());
		assertEquals("东风广场\n", AppTest.texts(main.mapView));
		assertEquals("东风广场\n距离当前：434米\n周边\n到这去\n详情\n", card(main));
		View content = main.findViewById(R.id.map_poi_detail_content);
		View distance = main.findViewById(R.id.busItem_date);
		// The distance line must be laid out inside the card's content: its bottom, plus its
		// parent's top, may not pass the content height.
		assertTrue(distance.getHeight() > 0 && distance.getBottom() + ((View) distance.getParent()).getTop() <= content.getHeight());

		// another label: the card shows it at once
		AppTest.tapMap(main.mapView, 25044100, 102721300); // 南屏街
		// A second label replaces both the popup and the card text without a close in between.
		assertEquals("南屏街\n", AppTest.texts(main.mapView));
		assertEquals("南屏街\n距离当前：683米\n周边\n到这去\n详情\n", card(main));

		// ll_poi_action_route starts PoiNearSearchList with the label's name and latitude.
		click(main, R.id.ll_poi_action_route);
		Intent near = AppTest.next(main);
		assertEquals(PoiNearSearchList.class.getName(), near.getComponent().getClassName());
		assertEquals("南屏街", near.getStringExtra("address"));
		assertEquals(25044100, near.getIntExtra("lat", 0));
		click(main, R.id.ll_poi_action_near);
		Intent route = AppTest.next(main);
		// The route form is started with type 1 and the label's point.
		assertEquals(CscxActivity.class.getName(), route.getComponent().getClassName());
		assertEquals(1, route.getIntExtra("type", 0));
		assertEquals(102721300, route.getIntExtra("lng", 0));
		click(main, R.id.tv_detail);
		Intent detail = AppTest.next(main);
		assertEquals(PoiDetailListActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("南屏街", detail.getStringExtra("name"));

		// close: card and popup go; a later tap brings the card back
		main.findViewById(R.id.removable_table).findViewById(R.id.iv_poi_action_close).performClick();
		AppTest.settle();
		assertEquals(View.GONE, main.findViewById(R.id.removable_table).getVisibility());
		// An empty string means no popup text is left on the map.
		assertEquals("", AppTest.texts(main.mapView));
		AppTest.tapMap(main.mapView, 25044800, 102732300);
		assertEquals("东风广场\n距离当前：434米\n周边\n到这去\n详情\n", card(main));

		// a tap on empty map space clears both
		AppTest.tapMap(main.mapView, 25047000, 102725000);
		assertEquals(View.GONE, main.findViewById(R.id.removable_table).getVisibility());
		assertEquals("", AppTest.texts(main.mapView));
	}

	@Test
	public void myLocationBubbleOpensItsDetail() {
		MainActivity main = AppTest.open(MainActivity.class, new Intent());
		AppTest.tapMap(main.mapView, 25045000, 102728000); // the location marker
		String bubble = AppTest.texts(main.mapView);
		// The bubble starts with the my-location title and its accuracy, followed by the address.
		assertTrue(bubble, bubble.startsWith("我的位置（精确到30米）\n云南省昆明市"));

		// a label's popup replaces the bubble
		click(main, R.id.zoom_out_button);
		AppTest.tapMap(main.mapView, 25044800, 102732300);
		// The label popup has replaced the bubble, so only the label's name remains.
		assertEquals("东风广场\n", AppTest.texts(main.mapView));

		AppTest.tapMap(main.mapView, 25045000, 102728000);
		// Tapping the marker again brings back exactly the same bubble text.
		assertEquals(bubble, AppTest.texts(main.mapView));
		// The bubble is the map view's last child; clicking it removes it and starts the detail
		// screen.
		main.mapView.getChildAt(main.mapView.getChildCount() - 1).performClick();
		AppTest.settle();
		assertEquals("", AppTest.texts(main.mapView));
		Intent intent = AppTest.next(main);
		assertEquals(PoiDetailActivity.class.getName(), intent.getComponent().getClassName());
		// The detail starts with type 2 and a MyPoiInfo for my location; its offset of 30 matches
		// the 精确到30米 in the bubble.
		assertEquals(2, intent.getIntExtra("type", 0));
		MyPoiInfo me = (MyPoiInfo) intent.getSerializableExtra("data");
		assertEquals("我的位置", me.shortname);
		assertEquals(100, me.ePoiType);
		assertEquals(30, me.offset);
		assertEquals("昆明市", me.city);
		assertEquals(25045000, me.lat, 1);
		assertTrue(me.address.startsWith("云南省昆明市"));
	}
}
