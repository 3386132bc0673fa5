/*
 * Covers the settings screen reached from the home screen: where each row leads, the share
 * chooser, the push status text, clearing the cache, the shake switch, the update check with its
 * progress screen, the about page and feedback validation. openFromHome opens MainActivity and
 * clicks its title button, then opens the SettingsActivity intent that click starts. opened
 * returns the class of the activity a row starts, and waitForToast settles up to 15 times until a
 * toast shows. Tests set shared state first, such as PerfHelper keys, a DBHelper location row or
 * UpdateDownloadService statics.
 */
package com.zt.mobile.travelwisdom.setting;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zt.mobile.travelwisdom.AppTest;
import com.zt.mobile.travelwisdom.MainActivity;
import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.service.ShakeService;
import com.zt.mobile.travelwisdom.service.UpdateDownloadService;
import com.zt.mobile.travelwisdom.util.DBHelper;
import com.zt.mobile.travelwisdom.util.PerfHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen and what its rows open. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Before
	public void setUp() throws Exception {
		AppTest.boot();
		// the progress dialog of an earlier test's window (a static of the app) would outlive its test
		com.zt.mobile.travelwisdom.util.MyUtils.mypDialog = null;
	}

	/** The home screen's right title button opens the settings. */
	private static SettingsActivity openFromHome() {
		MainActivity main = AppTest.open(MainActivity.class, new Intent());
		main.findViewById(2131362152).performClick();
		Intent intent = AppTest.next(main);
		// Fails here if the title button starts anything other than SettingsActivity.
		assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
		return AppTest.open(SettingsActivity.class, intent);
	}

	private static String opened(SettingsActivity settings, int row) {
		settings.findViewById(row).performClick();
		// Returns the class of the next recorded started activity, so each call consumes the
		// activity started by that row's click.
		return AppTest.next(settings).getComponent().getClassName();
	}

	private static void waitForToast() {
		for (int i = 0; i < 15 && ShadowToast.shownToastCount() == 0; i++) {
			AppTest.settle();
		}
	}

	@Test
	public void rowsOpenTheirScreensAndPushStateIsShown() {
		SettingsActivity settings = openFromHome();
		assertEquals("已开启", ((TextView) settings.findViewById(R.id.push_status_text)).getText().toString());
		assertEquals(OfflineActivity.class.getName(), opened(settings, R.id.offline_setting));
		assertEquals(BusActivity.class.getName(), opened(settings, R.id.public_bus_setting));
		assertEquals(AboutActivity.class.getName(), opened(settings, R.id.about));
		assertEquals(FeedBackActivity.class.getName(), opened(settings, R.id.feedback));
		assertEquals(ProclamationListActivity.class.getName(), opened(settings, R.id.notice_detail));
		assertEquals(PushListActivity.class.getName(), opened(settings, R.id.push_status));

		// recommend: the share chooser with the app's text
		settings.findViewById(R.id.share).performClick();
		Intent chooser = AppTest.next(settings);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the share intent in EXTRA_INTENT; subject and text are read from that
		// inner intent.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("分享给好友", share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://www.travel-portal.example/fxxz"));

		// push switched off elsewhere: the row says so on return
		PerfHelper.setInfo("p_push_switcher", true);
		// A newly opened SettingsActivity must show 已关闭 once the key is set to true.
		settings = AppTest.open(SettingsActivity.class, new Intent());
		assertEquals("已关闭", ((TextView) settings.findViewById(R.id.push_status_text)).getText().toString());
	}

	@Test
	public void clearCacheAndShakeSwitch() throws Exception {
		com.zt.mobile.travelwisdom.entity.MyLocation searched = new com.zt.mobile.travelwisdom.entity.MyLocation();
		searched.name = "翠湖公园";
		// A searched location is inserted first so clearing the cache has something to remove; the
		// select afterwards must give an empty string.
		searched.type = 4;
		DBHelper.getDBHelper().insertObject(searched, "location");
		SettingsActivity settings = openFromHome();
		settings.findViewById(R.id.clear_cache).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否清除缓存？", shadowOf(ask).getMessage().toString());
		// Reset before the positive button so waitForToast waits for the toast this click
		// produces.
		ShadowToast.reset();
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitForToast();
		assertEquals("缓存清理完毕", ShadowToast.getTextOfLatestToast());
		assertEquals("", DBHelper.getDBHelper().select("location", "name", "1=1", null));

		ImageView shake = (ImageView) settings.findViewById(R.id.shake_switcher);
		// The switch starts from whatever the preference holds, so the checks are relative to it:
		// a click flips the value and the drawable, and only turning it on must start
		// ShakeService.
		boolean on = PerfHelper.getBooleanData("p_shake_switcher");
		shake.performClick();
		assertEquals(!on, PerfHelper.getBooleanData("p_shake_switcher"));
		assertEquals(on ? R.drawable.switch_off : R.drawable.switch_on, shadowOf(shake.getDrawable()).getCreatedFromResId());
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		if (!on) {
			assertEquals(ShakeService.class.getName(), service.getComponent().getClassName());
		}
		// A click on the shake_shopping row must flip the switch back to its starting value and
		// drawable.
		settings.findViewById(R.id.shake_shopping).performClick();
		assertEquals(on, PerfHelper.getBooleanData("p_shake_switcher"));
		assertEquals(on ? R.drawable.switch_on : R.drawable.switch_off, shadowOf(shake.getDrawable()).getCreatedFromResId());
	}

	/** A downloaded offline city leaves the offline list when the cache is cleared. */
	@Test
	public void clearCacheEmptiesOfflineDownloads() {
		OfflineActivity offline = AppTest.open(OfflineActivity.class, new Intent());
		ExpandableListView cities = (ExpandableListView) offline.findViewById(R.id.city_list);
		// Tapping group 1, child 1 puts one entry in the local list before the cache is cleared.
		cities.performItemClick(cities.getExpandableListAdapter().getChildView(1, 1, false, null, cities),
				cities.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 1)), 0);
		assertEquals(1, ((ListView) offline.findViewById(R.id.local_map_list)).getAdapter().getCount());
		SettingsActivity settings = openFromHome();
		settings.findViewById(R.id.clear_cache).performClick();
		ShadowToast.reset();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitForToast();
		// A newly opened OfflineActivity must find no downloads after the clear.
		offline = AppTest.open(OfflineActivity.class, new Intent());
		assertEquals(0, ((ListView) offline.findViewById(R.id.local_map_list)).getAdapter().getCount());
	}

	@Test
	public void updateCheckAndDownloadProgress() throws Exception {
		SettingsActivity settings = openFromHome();
		AppTest.settle();
		// Clears earlier dialogs so the loop below waits for the update dialog itself.
		ShadowAlertDialog.reset();
		settings.findViewById(R.id.check_update).performClick();
		// Settles up to 15 times until the latest dialog's title reads 软件更新; String.valueOf turns
		// a missing title into text for the comparison.
		for (int i = 0; i < 15 && !"软件更新".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())); i++) {
			AppTest.settle();
		}
		AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("软件更新", shadowOf(update).getTitle());
		assertTrue(shadowOf(update).getMessage().toString().contains("发现新版本:1.1"));
		update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppTest.settle();
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(UpdateDownloadService.class.getName(), service.getComponent().getClassName());

		// while it downloads, a second check only says so
		UpdateDownloadService.cancelled = false;
		ShadowToast.reset();
		settings.findViewById(R.id.check_update).performClick();
		AppTest.settle();
		assertEquals("正在下载最新升级包...", ShadowToast.getTextOfLatestToast());

		// the progress screen the download notification opens
		UpdateDownloadService.lastProgress = 40;
		DownLoadInfo info = AppTest.open(DownLoadInfo.class, new Intent(settings, DownLoadInfo.class));
		assertEquals("40%", ((TextView) info.findViewById(R.id.progressPercent)).getText().toString());
		assertEquals("1.1　正在下载...", ((TextView) info.findViewById(R.id.progressMessage)).getText().toString());
		UpdateDownloadService.progressHandler.sendEmptyMessage(100);
		AppTest.settle();
		assertEquals("1.1　下载完成", ((TextView) info.findViewById(R.id.progressMessage)).getText().toString());
		info.findViewById(R.id.downloadTime).performClick();
		// The install intent must carry the APK MIME type and a data URI ending in the new
		// version's file name.
		Intent install = AppTest.next(info);
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertTrue(install.getData().toString().endsWith("1.1.apk"));
		// Set to true so the download no longer counts as running before the next check.
		UpdateDownloadService.cancelled = true;

		// the installed build is already the newest
		PackageInfo pkg = settings.getPackageManager().getPackageInfo(settings.getPackageName(), 0);
		// With the installed versionCode raised to 2, the check must report the current version,
		// whose name still reads 1.0.
		pkg.versionCode = 2;
		shadowOf(settings.getPackageManager()).installPackage(pkg);
		ShadowToast.reset();
		settings.findViewById(R.id.check_update).performClick();
		waitForToast();
		assertEquals("已经是最新版本：1.0", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aboutAndFeedback() {
		SettingsActivity settings = openFromHome();
		settings.findViewById(R.id.about).performClick();
		AboutActivity about = AppTest.open(AboutActivity.class, AppTest.next(settings));
		assertEquals("Android版本 - 1.0", ((TextView) about.findViewById(R.id.about_head_text_view)).getText().toString());
		about.findViewById(R.id.protocal_text_view).performClick();
		ShowWebActivity terms = AppTest.open(ShowWebActivity.class, AppTest.next(about));
		assertEquals("http://www.travel-portal.example/mzsm", shadowOf((android.webkit.WebView) terms.findViewById(R.id.content_web)).getLastLoadedUrl());

		settings.findViewById(R.id.feedback).performClick();
		Intent intent = AppTest.next(settings);
		FeedBackActivity feedback = AppTest.open(FeedBackActivity.class, intent);
		EditText text = (EditText) feedback.findViewById(R.id.suggest_edittext);
		EditText mail = (EditText) feedback.findViewById(R.id.email_address_edittext);
		// The checks fire in order, empty text, then too long, then bad address, and each click
		// must stop at the first that fails.
		feedback.findViewById(2131362152).performClick();
		AppTest.settle();
		assertEquals("请输入您的反馈意见", ShadowToast.getTextOfLatestToast());
		// 501 copies of one character, one more than the 500 the toast names.
		text.setText(new String(new char[501]).replace('\0', '字'));
		feedback.findViewById(2131362152).performClick();
		AppTest.settle();
		assertEquals("文本超长，请控制在500字以内", ShadowToast.getTextOfLatestToast());
		text.setText("公交线路查询很好用");
		mail.setText("not-a-mail");
		feedback.findViewById(2131362152).performClick();
		AppTest.settle();
		assertEquals("邮箱地址无效，请重新输入", ShadowToast.getTextOfLatestToast());
		mail.setText("user@example.com");
		// Reset so waitForToast waits for the send's own toast; success must finish the activity
		// and store the text under suggest.
		ShadowToast.reset();
		feedback.findViewById(2131362152).performClick();
		waitForToast();
		assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
		assertTrue(feedback.isFinishing());
		assertEquals("公交线路查询很好用", PerfHelper.getStringData("suggest"));
	}
}
