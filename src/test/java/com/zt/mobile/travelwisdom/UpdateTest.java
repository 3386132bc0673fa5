/*
 * Robolectric tests of the update flow. MainActivity's start check offers a newer version in an
 * update dialog, and confirming it starts UpdateDownloadService. The service's notification and
 * the DownLoadInfo screen then report progress until the installer intent is started. setUp gives
 * each test a booted application with a fresh preferences helper, kept in app. confirmAndDownload
 * presses the dialog's positive button and runs the started service by hand, since Robolectric
 * records started services without running them. Other tests cover a failed download, exiting
 * during a download, and the settings check when no newer version exists.
 */
package com.zt.mobile.travelwisdom;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.zt.mobile.travelwisdom.service.UpdateDownloadService;
import com.zt.mobile.travelwisdom.setting.DownLoadInfo;
import com.zt.mobile.travelwisdom.setting.SettingsActivity;
import com.zt.mobile.travelwisdom.util.PerfHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The update check at start and from the settings, the download with its notification, and exit while it runs. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
	private Application app;

	@Before
	public void setUp() throws Exception {
		AppTest.boot();
		StartTest.freshInstall();
		app = RuntimeEnvironment.getApplication();
	}

	private MainActivity home() {
		return AppTest.open(MainActivity.class, new Intent(app, MainActivity.class));
	}

	private static AlertDialog updateDialog() {
		// Matches on the dialog's title through the AlertDialog shadow and skips dismissed
		// dialogs; returns null when no update dialog is showing.
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d.isShowing() && d instanceof AlertDialog && "软件更新".equals(String.valueOf(shadowOf((AlertDialog) d).getTitle())))
				return (AlertDialog) d;
		return null;
	}

	/** Confirms the update dialog and runs the service the app started. */
	private UpdateDownloadService confirmAndDownload(MainActivity main) {
		updateDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppTest.settle();
		Intent started;
		// Any other services the app started are skipped until the download service's intent comes
		// up.
		do {
			started = shadowOf(app).getNextStartedService();
		} while (!started.getComponent().getClassName().equals(UpdateDownloadService.class.getName()));
		// create followed by startCommand, with flags 0 and start id 1, runs the service's
		// creation and first start.
		return Robolectric.buildService(UpdateDownloadService.class, started).create().startCommand(0, 1).get();
	}

	@Test
	public void newerVersionIsOfferedDownloadedAndInstalled() {
		MainActivity main = home();
		// The message lists the installed version 1.0, the offered 1.1 and its release notes.
		assertEquals("当前版本:1.0\n发现新版本:1.1\n更新说明:新增出租车查询与公交到站提醒\n是否更新?",
				shadowOf(updateDialog()).getMessage().toString());
		// The package URL from the version data is kept in p_ver_url; the failure test overwrites
		// it.
		assertEquals("http://www.transit-portal.example:9001/service/travelwisdom_1.1.apk", PerfHelper.getStringData("p_ver_url"));

		confirmAndDownload(main);
		// Back during a download asks for confirmation instead of exiting, and the negative button
		// keeps the app running.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("当前正在下载升级包，退出程序将会终止下载，确定退出？", shadowOf(exit).getMessage().toString());
		exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertFalse(main.isFinishing());

		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Notification id 0 carries the ongoing download; its content view is inflated into a
		// FrameLayout so its texts can be read.
		Notification ongoing = shadowOf(nm).getNotification(0);
		assertEquals("开始下载", ongoing.tickerText.toString());
		assertTrue(AppTest.texts(ongoing.contentView.apply(app, new FrameLayout(app))).contains("正在下载..."));
		// The content intent opens DownLoadInfo, whose texts show the progress.
		Intent info = shadowOf(ongoing.contentIntent).getSavedIntent();
		assertEquals(DownLoadInfo.class.getName(), info.getComponent().getClassName());
		DownLoadInfo screen = AppTest.open(DownLoadInfo.class, info);
		// Each settle sleeps 20 ms twenty times, at least 400 ms of real time, so 50 rounds wait
		// up to about 20 seconds for the static cancelled flag. One more settle then runs the
		// posted UI updates.
		for (int i = 0; i < 50 && !UpdateDownloadService.cancelled; i++)
			AppTest.settle();
		AppTest.settle();

		assertTrue(AppTest.texts(screen).contains("100%"));
		assertTrue(AppTest.texts(screen).contains("1.1　下载完成"));
		// The same id 0 now holds the finished notification.
		Notification done = shadowOf(nm).getNotification(0);
		assertEquals("下载完成", done.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("请点击安装", done.extras.getString(Notification.EXTRA_TEXT));
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertTrue(install.getData().getPath().endsWith("travelWisdom_1.1.apk"));
		// The installer intent was taken from the queue above, so null here shows it was started
		// only once.
		assertNull("the installer opens once", shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void aFailedDownloadStopsAndSaysSo() {
		MainActivity main = home();
		// the package named by the version data is not on the server
		PerfHelper.setInfo("p_ver_url", "http://www.transit-portal.example:9001/service/travelwisdom_0.9.apk");
		confirmAndDownload(main);
		// Waits at most 10 rounds for the cancelled flag before checking the failure toast.
		for (int i = 0; i < 10 && !UpdateDownloadService.cancelled; i++)
			AppTest.settle();
		AppTest.settle();
		assertTrue(ShadowToast.showedToast("下载失败，请稍后重试"));
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The failed download leaves no notification under id 0.
		assertNull(shadowOf(nm).getNotification(0));
	}

	@Test
	public void exitWhileDownloadingStopsTheDownload() {
		MainActivity main = home();
		confirmAndDownload(main);
		main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
		// The positive button ends the process with status 0, which exitStatus catches; the
		// assertions that follow show the download stopped and its notification was removed.
		assertEquals(0, HomeTest.exitStatus(() -> {
			exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			AppTest.settle();
		}));
		assertTrue(main.isFinishing());
		assertTrue(UpdateDownloadService.cancelled);
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertNull(shadowOf(nm).getNotification(0));
	}

	@Test
	public void noNewerVersionMeansNoDialogAndTheSettingsSaySo() throws Exception {
		// Only versionCode is raised, to 2, so the start offers no update while the settings toast
		// still shows the version name 1.0.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
		home();
		assertNull(updateDialog());
		SettingsActivity settings = AppTest.open(SettingsActivity.class, new Intent(app, SettingsActivity.class));
		settings.findViewById(R.id.check_update).performClick();
		AppTest.settle();
		assertTrue(ShadowToast.showedToast("已经是最新版本：1.0"));
		assertNull(updateDialog());
	}
}
