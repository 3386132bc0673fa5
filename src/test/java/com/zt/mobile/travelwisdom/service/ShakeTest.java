/*
 * Checks the shake flow end to end. A fresh install followed by StartActivity leaves the shake
 * switch on, and opening MainActivity starts services. The ShakeService intent is picked out of
 * those and the service is created by hand, so that it listens on the shadow accelerometer.
 * Readings are then fed in through move: small equal readings must start nothing, while a reading
 * of 300 on every axis must start CzcActivity with isShake set and the stored position as its
 * centre.
 */
package com.zt.mobile.travelwisdom.service;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.zt.mobile.travelwisdom.AppTest;
import com.zt.mobile.travelwisdom.MainActivity;
import com.zt.mobile.travelwisdom.StartActivity;
import com.zt.mobile.travelwisdom.StartTest;
import com.zt.mobile.travelwisdom.cscx_czc.CzcActivity;
import com.zt.mobile.travelwisdom.util.PerfHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** With the shake switch on (first run), shaking the phone opens the taxi screen at the stored position. */
@RunWith(RobolectricTestRunner.class)
public class ShakeTest {

	/**
	 * Sleeps 60 ms before each reading so consecutive events are apart in real time and carry real
	 * nanoTime timestamps; all three axes get the same value v.
	 */
	private static void move(SensorManager sm, Sensor sensor, float v) throws InterruptedException {
		Thread.sleep(60);
		shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor)
				.setValues(new float[] {v, v, v}).setTimestamp(System.nanoTime()).build());
	}

	@Test
	public void shakeOpensTheTaxiScreenAndAGentleMoveDoesNot() throws Exception {
		AppTest.boot();
		StartTest.freshInstall();
		Application app = RuntimeEnvironment.getApplication();
		SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		// The accelerometer is added to the shadow manager before ShakeService is created further
		// down.
		shadowOf(sm).addSensor(sensor);
		Robolectric.buildActivity(StartActivity.class).setup();
		assertTrue(PerfHelper.getBooleanData("p_shake_switcher"));
		AppTest.open(MainActivity.class, new Intent(app, MainActivity.class));
		Intent started;
		// Robolectric only records startService calls, so the recorded intents are drained in
		// order until ShakeService's appears; if it never does, the loop reaches a null intent and
		// the test fails there.
		do {
			started = shadowOf(app).getNextStartedService();
		} while (!started.getComponent().getClassName().equals(ShakeService.class.getName()));
		Robolectric.buildService(ShakeService.class, started).create();
		// Clears activities recorded so far so the checks below see only what the readings start.
		shadowOf(app).clearNextStartedActivities();

		move(sm, sensor, 0f);
		move(sm, sensor, 0.5f);
		move(sm, sensor, 1f);
		assertNull("a gentle move is no shake", shadowOf(app).getNextStartedActivity());

		move(sm, sensor, 300f);
		Intent taxi = shadowOf(app).getNextStartedActivity();
		assertEquals(CzcActivity.class.getName(), taxi.getComponent().getClassName());
		assertTrue(taxi.getBooleanExtra("isShake", false));
		assertEquals(PerfHelper.getIntData("loc_lat"), taxi.getIntExtra("centerLat", 0));
		assertEquals(PerfHelper.getIntData("loc_lng"), taxi.getIntExtra("centerLon", 0));
		// The stored latitude, an int, must equal 25045000 within 1.
		assertEquals(25045000, taxi.getIntExtra("centerLat", 0), 1);
	}
}
