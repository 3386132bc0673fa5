/*
 * Exercises the free-taxi screen CzcActivity, which is opened with the map centre only, with a
 * transit start point, or with a start and an unclear end. Each test boots the app and sets up
 * StartActivity, opens the screen with one of the intent builders, and then calls awaitSearch,
 * which pumps the looper while the shared progress dialog shows so that the taxi query answers.
 * The tests check the found taxis, the choice of search radius with its sorted results, how the
 * list and card gallery follow each other, and the dial intent. They also check a shake delivered
 * through newIntent, start points chosen on the map or typed in the place chooser, and the choice
 * of end point for a driving route.
 */
package com.zt.mobile.travelwisdom.cscx_czc;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Gallery;
import android.widget.ListView;

import com.zt.mobile.travelwisdom.AppTest;
import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.StartActivity;
import com.zt.mobile.travelwisdom.common.LocationChoiceActivity;
import com.zt.mobile.travelwisdom.entity.MyLocation;
import com.zt.mobile.travelwisdom.entity.TaxiInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Free taxis nearby, their start point and radius, browsing and calling, shake, driving mode. */
@RunWith(RobolectricTestRunner.class)
public class TaxiTest {

	@Before
	public void setUp() throws Exception {
		AppTest.boot();
		// the launcher's screen stores the screen size the taxi cards are sized by
		Robolectric.buildActivity(StartActivity.class).setup();
	}

	/** The intent the taxi button of the city travel screen sends (the map centre only). */
	private static Intent nearby() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CzcActivity.class);
		// The centre is in integer micro-degrees (25.045, 102.728); without a location extra, the
		// start shows as 我的位置.
		intent.putExtra("centerLat", 25045000);
		intent.putExtra("centerLon", 102728000);
		return intent;
	}

	/** The intent "我要打车" of a transit plan sends: its start point. */
	private static Intent atStation() {
		MyLocation start = new MyLocation(25022600, 102729900);
		start.name = "昆明火车站";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CzcActivity.class);
		// The centre repeats the start's own coordinates, so the search runs around the station.
		intent.putExtra("location", start);
		intent.putExtra("centerLat", start.lat);
		intent.putExtra("centerLon", start.lng);
		return intent;
	}

	/** Runs the looper until the taxi query (a server call on a worker thread) has answered. */
	private static void awaitSearch() {
		AppTest.settle();
		// This allows at most 20 extra settle rounds while MyUtils.mypDialog shows, so a query
		// that never answers ends in failed assertions rather than a hang. The field is read
		// without a null check, so the dialog must exist by this point.
		for (int i = 0; i < 20 && com.zt.mobile.travelwisdom.util.MyUtils.mypDialog.isShowing(); i++)
			AppTest.settle();
	}

	private static void tapMap(CzcActivity czc) {
		long t = SystemClock.uptimeMillis();
		// Both events share the down time t, and the up event comes 50 ms later at the same pixel
		// (100, 100), so the map view receives a single tap.
		czc.mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
		czc.mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 100, 0));
		AppTest.settle();
	}

	@Test
	public void taxisAroundMyLocationRadiusListAndCall() {
		CzcActivity czc = AppTest.open(CzcActivity.class, nearby());
		awaitSearch();
		String shown = AppTest.texts(czc);
		// With no radius chosen yet, the search uses the default of 500m.
		assertTrue(shown, shown.contains("附近空车\n我的位置\n500m\n"));
		assertTrue(shown, shown.contains("云A·T3579\n附近空车共1辆\n距离：217米\n车辆正往正东方向行驶，速度：32.0km/h\n拨打\n列表\n"));

		czc.findViewById(R.id.searchRangeButton).performClick();
		AlertDialog range = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("请选择搜索范围", shadowOf(range).getTitle());
		// Item 3 sets the radius to 2000m, but the search only runs again once goButton is
		// clicked.
		shadowOf(range).clickOnItem(3);
		assertEquals("2000m", czc.rangeText.getText().toString());
		czc.findViewById(R.id.goButton).performClick();
		awaitSearch();
		assertEquals(6, czc.taxiList.size());
		double last = 0;
		// taxiList holds raw objects whose other1 field is the distance in metres as text. The
		// loop checks that each distance is no less than the one before, starting at 217, and no
		// more than the 2000 m radius.
		for (Object taxi : czc.taxiList) {
			double distance = Double.parseDouble(((TaxiInfo) taxi).other1);
			assertTrue(distance >= last && distance <= 2000);
			last = distance;
		}
		assertTrue(AppTest.texts(czc).contains("云A·T3579\n附近空车共6辆\n"));

		ListView list = (ListView) czc.findViewById(R.id.businessList);
		assertEquals(6, list.getAdapter().getCount());
		// Tapping row 2 of the list selects the card at the same position in the gallery, which is
		// checked below against taxiList.get(2).
		list.performItemClick(list.getChildAt(2), 2, 2);
		AppTest.settle();
		Gallery cards = (Gallery) czc.findViewById(R.id.panel_taxigallery);
		assertEquals(2, cards.getSelectedItemPosition());
		TaxiInfo third = (TaxiInfo) czc.taxiList.get(2);
		assertTrue(AppTest.texts(cards.getSelectedView()).contains(third.id + "\n"));
		cards.getSelectedView().findViewById(R.id.taxi_card_call).performClick();
		// The call button sends ACTION_DIAL, not a direct call, with "tel:" followed by the taxi's
		// taxiTel.
		Intent dial = AppTest.next(czc);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:" + third.taxiTel, dial.getDataString());
	}

	@Test
	public void taxisAtAPlaceThenShakeReturnsToMyLocation() {
		// The controller is kept so that the shake intent later reaches this same screen through
		// newIntent.
		ActivityController<CzcActivity> controller = Robolectric.buildActivity(CzcActivity.class, atStation()).setup();
		CzcActivity czc = controller.get();
		awaitSearch();
		assertEquals("昆明火车站", czc.startPointText.getText().toString());
		assertEquals(1, czc.startMarkerOverlay.size());
		// The station has no free taxis, yet its start marker is still placed and the toast says
		// so.
		assertEquals("该位置附近暂时没有空车!", ShadowToast.getTextOfLatestToast());

		Intent shake = new Intent(RuntimeEnvironment.getApplication(), CzcActivity.class);
		shake.putExtra("isShake", true);
		shake.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The shake intent carries only isShake, and the search that follows runs around 我的位置
		// again, finding the taxi seen near the map centre.
		controller.newIntent(shake);
		awaitSearch();
		String shown = AppTest.texts(czc);
		assertTrue(shown, shown.contains("附近空车\n我的位置\n"));
		assertTrue(shown, shown.contains("云A·T3579\n附近空车共1辆\n"));
	}

	@Test
	public void startPointFromTheMapOrATypedPlace() {
		CzcActivity czc = AppTest.open(CzcActivity.class, nearby());
		awaitSearch();
		czc.findViewById(R.id.modeButton).performClick();
		AlertDialog modes = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("请选择", shadowOf(modes).getTitle());
		// Item 1 is the map choice, which makes the next search ask for a map point first; item 2,
		// used further down, opens the place chooser.
		shadowOf(modes).clickOnItem(1);
		assertEquals("地图选点", czc.startPointText.getText().toString());
		czc.findViewById(R.id.goButton).performClick();
		// The looper is idled so that work posted by the click has run before the toast is read.
		ShadowLooper.idleMainLooper();
		assertEquals("请在地图上选择一点", ShadowToast.getTextOfLatestToast());
		tapMap(czc);
		assertTrue(AppTest.texts(czc).contains("点击设为起点\n"));
		// The tap puts the 点击设为起点 popup on rangeOverlay; clicking it makes the tapped point the
		// start and adds one start marker.
		czc.rangeOverlay.popupView.performClick();
		assertEquals("地图上的点", czc.startPointText.getText().toString());
		assertEquals(1, czc.startMarkerOverlay.size());
		czc.findViewById(R.id.goButton).performClick();
		awaitSearch();
		assertTrue(AppTest.texts(czc).contains("云A·T3579\n附近空车共1辆\n"));

		czc.findViewById(R.id.modeButton).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		Intent choose = AppTest.next(czc);
		assertEquals(LocationChoiceActivity.class.getName(), choose.getComponent().getClassName());
		assertTrue(choose.getBooleanExtra("fromCzc", false));
		MyLocation typed = new MyLocation(25042700, 102711400);
		typed.name = "工人文化宫";
		Intent result = new Intent();
		result.putExtra("data", typed);
		// The chooser's result is fed back by hand with code 1 and the place under "data", which
		// starts a search around 工人文化宫.
		shadowOf(czc).receiveResult(choose, 1, result);
		awaitSearch();
		String shown = AppTest.texts(czc);
		assertTrue(shown, shown.contains("附近空车\n工人文化宫\n"));
		assertTrue(shown, shown.contains("云A·T5791\n附近空车共1辆\n"));
		// no company phone: the card dials the placeholder number
		Gallery cards = (Gallery) czc.findViewById(R.id.panel_taxigallery);
		cards.getSelectedView().findViewById(R.id.taxi_card_call).performClick();
		assertEquals("tel:00000000000", AppTest.next(czc).getDataString());
	}

	@Test
	public void drivingRouteWithUnclearPlace() {
		MyLocation start = new MyLocation(25022600, 102729900);
		start.name = "昆明火车站";
		start.city = "昆明市";
		// The end has only a name and a city and no coordinates, so the screen opens a 请选择终点
		// dialog of candidates instead of a route.
		MyLocation end = new MyLocation();
		end.name = "公园";
		end.city = "昆明市";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CzcActivity.class);
		intent.putExtra("start", start);
		intent.putExtra("end", end);
		CzcActivity czc = AppTest.open(CzcActivity.class, intent);
		AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("请选择终点", shadowOf(choice).getTitle());
		// Picking the first candidate draws the route: the step controls show, busLineOverlay is
		// on the map, and routeType is 0.
		shadowOf(choice).clickOnItem(0);
		AppTest.settle();
		assertEquals(android.view.View.VISIBLE, czc.findViewById(R.id.leftOrDownView).getVisibility());
		assertEquals(android.view.View.VISIBLE, czc.nextButton.getVisibility());
		assertTrue(czc.mapView.getOverlays().contains(czc.busLineOverlay));
		assertEquals(0, czc.routeType);
	}
}
