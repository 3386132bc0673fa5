package com.zt.mobile.travelwisdom.setting;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zt.mobile.travelwisdom.AppTest;
import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.cjcx.CityListActivityTmp;
import com.zt.mobile.travelwisdom.util.MyUtils;

import java.time.LocalTime;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Where a coach (班车) is now, from its number, start city and date. */
@RunWith(RobolectricTestRunner.class)
public class BusActivityTest {

	@Before
	public void setUp() throws Exception {
		AppTest.boot();
	}

	/** The city picker answers as it does when a city row is chosen (CityListActivityTmp.selectCity). */
	private static void pickCity(BusActivity bus, int field, String city) {
		bus.findViewById(field).performClick();
		Intent picker = AppTest.next(bus);
		assertEquals(CityListActivityTmp.class.getName(), picker.getComponent().getClassName());
		shadowOf(bus).receiveResult(picker, 5, new Intent().putExtra("city", city));
	}

	private static void search(BusActivity bus) {
		ShadowToast.reset();
		bus.findViewById(R.id.search_button).performClick();
		for (int i = 0; i < 15 && ShadowToast.shownToastCount() == 0
				&& bus.findViewById(R.id.result_layout).getVisibility() != View.VISIBLE; i++) {
			AppTest.settle();
		}
	}

	@Test
	public void checksTheInputsThenShowsWhereTheCoachIs() {
		BusActivity bus = AppTest.open(BusActivity.class, new Intent());
		search(bus);
		assertEquals("请选择出发地", ShadowToast.getTextOfLatestToast());

		pickCity(bus, R.id.start_city_text_view, "昆明");
		search(bus);
		assertEquals("请输入班次号", ShadowToast.getTextOfLatestToast());

		// arrival city: the clear button shows with a city and clears it
		pickCity(bus, R.id.arrive_city_text_view, "大理");
		assertEquals(View.VISIBLE, bus.findViewById(R.id.clear_button).getVisibility());
		bus.findViewById(R.id.clear_button).performClick();
		assertEquals("", ((TextView) bus.findViewById(R.id.arrive_city_text_view)).getText().toString());
		assertEquals(View.GONE, bus.findViewById(R.id.clear_button).getVisibility());

		// a number that runs nowhere: the code's answer, and no progress left on screen
		((EditText) bus.findViewById(R.id.bus_number_edit_text)).setText("XX0000");
		search(bus);
		assertEquals("未搜索到相关信息", ShadowToast.getTextOfLatestToast());
		assertFalse(MyUtils.mypDialog.isShowing());

		// the date picker offers today and the two days before
		bus.findViewById(R.id.date_text_view).performClick();
		AlertDialog dates = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("请选择出发日期", shadowOf(dates).getTitle());
		assertTrue(shadowOf(dates).getItems()[0].toString().endsWith("（今天）"));
		shadowOf(dates).clickOnItem(0);

		((EditText) bus.findViewById(R.id.bus_number_edit_text)).setText("KD0830");
		pickCity(bus, R.id.arrive_city_text_view, "大理");
		search(bus);
		assertEquals(View.VISIBLE, bus.findViewById(R.id.result_layout).getVisibility());
		assertTrue(((TextView) bus.findViewById(R.id.city_text_view)).getText().toString().startsWith("车辆目前位于: "));
		assertTrue(((TextView) bus.findViewById(R.id.time_text_view)).getText().toString().startsWith("约"));
		// KD0830 leaves at 08:30 and takes 300 minutes: from 13:30 it has arrived and no distance is left
		boolean arrived = !LocalTime.now().isBefore(LocalTime.of(13, 30));
		assertEquals(arrived, ((TextView) bus.findViewById(R.id.distance_text_view)).getText().toString().isEmpty());

		// next a coach whose arrival station the server can't place: no route to the last coach's station
		((EditText) bus.findViewById(R.id.bus_number_edit_text)).setText("DB1300");
		pickCity(bus, R.id.start_city_text_view, "大理");
		pickCity(bus, R.id.arrive_city_text_view, "宾川");
		search(bus);
		for (int i = 0; i < 15 && ShadowToast.shownToastCount() == 0; i++) {
			AppTest.settle();
		}
		assertEquals("抱歉，未查询到班车到达站位置信息", ShadowToast.getTextOfLatestToast());
	}
}
