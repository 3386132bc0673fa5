/*
 * Service that plays the ringtone named by the alarm's bell_dir. A start intent with "play" set to
 * "start" releases any current player and starts a new looping one on the alarm stream. onDestroy
 * and stopService both release the player, and a null intent stops the service.
 */
package com.zt.mobile.travelwisdom.cscx_gjalarm;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.IBinder;

import com.zt.mobile.travelwisdom.entity.Alarms;

public class BellService extends Service {

	public Alarms alarm;
	private MediaPlayer player;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		if (player != null) {
			player.reset();
			player.release();
			player = null;
		}
	}

	@Override
	public void onStart(Intent intent, int startId) {

		// Without an intent there is no "data" alarm to play, so the service stops itself.
		if (intent == null) {
			this.stopSelf();
		} else {

			alarm = (Alarms) intent.getSerializableExtra("data");
			String play = intent.getStringExtra("play");

			// Any other "play" value only stores the alarm and leaves current playback untouched.
			if (play != null && play.equals("start")) {

				if (player != null) {
					player.reset();
					player.release();
					player = null;
				}

				startPlayback();
			}
		}
	}

	@Override
	public boolean stopService(Intent name) {

		if (player != null) {
			player.reset();
			player.release();
			player = null;
		}

		return super.stopService(name);
	}

	private void startPlayback() {

		if (player != null) {
			player.reset();
			player.release();

			player = null;
		}

		player = new MediaPlayer();
		try {
			Uri uri = Uri.parse(alarm.bell_dir);
			player.setDataSource(this.getApplicationContext(), uri);
		} catch (Exception e) {
			e.printStackTrace();
		}

		AudioManager audioManager = (AudioManager) this.getApplicationContext().getSystemService(Service.AUDIO_SERVICE);
		// When the alarm volume is 0, playback is skipped; the player exists but is never started
		// until it is released.
		if (audioManager.getStreamVolume(AudioManager.STREAM_ALARM) != 0) {
			player.setAudioStreamType(AudioManager.STREAM_ALARM);
			player.setLooping(true);
			try {
				player.prepare();
			} catch (Exception e) {
				e.printStackTrace();
			}
			player.start();
		}

	}
}
