/*
 * Robolectric walk-through that builds StartActivity and lets the main looper's clock run so the
 * splash can start its next screen. It follows the started intents to MainActivity, printing each
 * screen's name and visible texts. When the splash's next intent names HelpActivity, the help
 * screen is built, drawn and closed with the back key, and the intent it starts is used instead.
 * NATIVE graphics mode lets draw render real pixels into the PNG files.
 */
package com.zt.mobile.travelwisdom;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.zt.mobile.travelwisdom.setting.HelpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the launcher's part under Robolectric. Starts the stand-in server, creates the app
 * (ShareApplication, then StartActivity), follows its jump (on a fresh install through the help
 * pages, target/help.png) to MainActivity, prints the texts on screen and writes target/start.png. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		AppTest.boot();
		Activity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
		System.out.println("== " + splash.getClass().getSimpleName());
		System.out.print(AppTest.texts(splash));
		// Three seconds of looper time cover the splash's delay; StartTest shows the jump arrives
		// between 2.5 and 3.1 seconds.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent next = shadowOf(splash).getNextStartedActivity();
		// Only a first start goes through help; otherwise next already points at MainActivity.
		if (HelpActivity.class.getName().equals(next.getComponent().getClassName())) {
			Activity help = Robolectric.buildActivity(HelpActivity.class, next).setup().get();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			System.out.println("== " + help.getClass().getSimpleName());
			draw(help, "target/help.png");
			// Back on the help pages starts MainActivity, and that intent replaces next.
			help.onKeyDown(KeyEvent.KEYCODE_BACK, null);
			next = shadowOf(help).getNextStartedActivity();
		}
		Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		System.out.println("== " + main.getClass().getSimpleName());
		System.out.print(AppTest.texts(main));
		draw(main, "target/start.png");
	}

	private static void draw(Activity activity, String path) throws Exception {
		View decor = activity.getWindow().getDecorView();
		// Width and height are raised to at least 1 because createBitmap rejects zero sizes, which
		// a view that has not been laid out reports.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File png = new File(path);
		// The relative path resolves against the working directory, and the target directory must
		// already exist or opening the file fails.
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== window: " + png.getAbsolutePath());
	}
}
