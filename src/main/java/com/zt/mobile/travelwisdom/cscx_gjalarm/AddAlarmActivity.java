/*
 * Edit screen for one bus alarm. It either loads an existing alarm passed in as data or builds a
 * new one with defaults, then shows its station, trigger distance, vibration switch and ringtone.
 * The user can change each of these through pickers and dialogs. Station and ringtone choices come
 * back through onActivityResult under request codes 3 and 4. The running toggle and delete act on
 * the database at once through dbHelper, while saving goes through AddAlarmSaveListener on the
 * right button.
 */
package com.zt.mobile.travelwisdom.cscx_gjalarm;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.CursorLoader;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.TwActivity;
import com.zt.mobile.travelwisdom.entity.Alarms;
import com.zt.mobile.travelwisdom.util.MyUtils;

public class AddAlarmActivity extends TwActivity implements View.OnClickListener {
	Button runButton;
	TextView stationText;
	TextView switchText;
	TextView distanceText;
	TextView bellText;
	Alarms alarm;

	boolean isNew = true;

	/**
	 * Finds a display name for a ringtone URI. It uses the title column if usable, else the file
	 * name after the last slash of the _data column, else the URI's last path segment; a blank or
	 * literal "null" value counts as unusable. For example, a _data of /media/alarms/Beep.ogg with
	 * no title gives Beep.ogg. Any error yields an empty string, and the finally block closes the
	 * cursor even on the early return.
	 */
	@SuppressLint({ "NewApi" })
	private String getRingtoneName(Uri uri) {
		String bellName = "";
		Cursor cursor = null;
		try {
			String[] proj = { "_data", "title" };
			int indexData;
			CursorLoader loader = new CursorLoader(context, uri, proj,
					null, null, null);
			cursor = loader.loadInBackground();
			cursor.moveToFirst();
			indexData = cursor.getColumnIndexOrThrow(proj[1]);
			bellName = cursor.getString(indexData);
			if ((bellName == null) || ("".equals(bellName))
					|| ("null".equalsIgnoreCase(bellName))) {
				indexData = cursor.getColumnIndexOrThrow(proj[0]);
				bellName = cursor.getString(indexData);
				if ((bellName == null) || ("".equals(bellName))
						|| ("null".equalsIgnoreCase(bellName))) {
					bellName = uri.getLastPathSegment();
				} else {
					int last = bellName.lastIndexOf("/");
					bellName = bellName.substring(last + 1,
							bellName.length());
				}
			}
			return bellName;
		} catch (NoClassDefFoundError e) {
			e.printStackTrace();
		} catch (Exception er) {
			er.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return "";
	}

	private void bindViews() {
		this.runButton = ((Button) findViewById(R.id.alarm_add_run_switch));
		this.stationText = ((TextView) findViewById(R.id.alarm_add_txt_name));
		this.distanceText = ((TextView) findViewById(R.id.alarm_add_txt_distance));
		this.switchText = ((TextView) findViewById(R.id.alarm_add_txt_switch));
		this.bellText = ((TextView) findViewById(R.id.alarm_add_txt_media));
	}

	/**
	 * Fills alarm from the launching intent in one of three ways. A serialized Alarms under data
	 * means editing, so the running toggle and delete button are shown. A stationName extra starts
	 * a new alarm at that station with its lat and lng. Otherwise the new alarm has an empty
	 * station. New alarms get the current time in milliseconds as aid, 800 m distance, vibration
	 * and running on, and the default alarm sound when one is set.
	 */
	private void initData() {
		Intent intent = getIntent();
		if (intent.hasExtra("data")) {
			this.isNew = false;
			this.alarm = ((Alarms) intent.getSerializableExtra("data"));
			this.runButton.setVisibility(View.VISIBLE);
			findViewById(R.id.alarm_add_del).setVisibility(View.VISIBLE);
			this.stationText.setText(this.alarm.station_name);
			this.distanceText.setText(this.alarm.distance + "m");
			if (this.alarm.isRunning.intValue() == 1) {
				this.runButton
						.setCompoundDrawablesWithIntrinsicBounds(
								null,
								null,
								getResources().getDrawable(
										R.drawable.bt_checkbox_y), null);
			} else {
				this.runButton
						.setCompoundDrawablesWithIntrinsicBounds(
								null,
								null,
								getResources().getDrawable(
										R.drawable.bt_checkbox_n), null);
			}
			if (this.alarm.zd_flag.intValue() == 1) {
				this.switchText.setText("开启");
			} else {
				this.switchText.setText("关闭");
			}
			this.bellText.setText(this.alarm.bell);
		} else if (intent.hasExtra("stationName")) {
			this.isNew = true;
			alarm = new Alarms();
			this.alarm.station_name = intent.getStringExtra("stationName");
			this.alarm.lat = intent.getStringExtra("lat");
			this.alarm.lng = intent.getStringExtra("lng");
			this.stationText.setText(alarm.station_name);
			this.alarm.aid = String.valueOf(System.currentTimeMillis());
			this.alarm.distance = Integer.valueOf(800);
			this.alarm.zd_flag = Integer.valueOf(1);
			this.alarm.isRunning = Integer.valueOf(1);
			this.alarm.bell = "";
			this.alarm.bell_dir = "";
			Uri defaultUri = RingtoneManager.getActualDefaultRingtoneUri(context,
					RingtoneManager.TYPE_ALARM);
			if (defaultUri != null) {
				this.alarm.bell = getRingtoneName(defaultUri);
				this.alarm.bell_dir = ("content://media" + defaultUri.getPath());
			}
		} else {
			this.isNew = true;
			alarm = new Alarms();
			this.alarm.station_name = "";
			this.alarm.aid = String.valueOf(System.currentTimeMillis());
			this.alarm.distance = Integer.valueOf(800);
			this.alarm.zd_flag = Integer.valueOf(1);
			this.alarm.isRunning = Integer.valueOf(1);
			this.alarm.bell = "";
			this.alarm.bell_dir = "";
			Uri defaultUri = RingtoneManager.getActualDefaultRingtoneUri(context,
					RingtoneManager.TYPE_ALARM);
			if (defaultUri != null) {
				this.alarm.bell = getRingtoneName(defaultUri);
				this.alarm.bell_dir = ("content://media" + defaultUri.getPath());
			}
		}
		this.distanceText.setText(alarm.distance + "m");
		if (this.alarm.zd_flag.intValue() == 1) {
			this.switchText.setText("开启");
		} else {
			this.switchText.setText("关闭");
		}
		this.bellText.setText(alarm.bell);
	}

	/**
	 * Starts AlarmService, which begins location tracking on creation, and shows a toast that the
	 * bus alarm is on.
	 */
	final void startAlarm() {
		startService(new Intent(context, AlarmService.class));
		MyUtils.showToast("公交闹钟已开启");
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			// Request 3 brings back the chosen station name and coordinates from
			// StationListActivity.
			if (requestCode == 3) {
				if (data != null) {
					this.alarm.station_name = data
							.getStringExtra("station");
					this.alarm.lat = data.getStringExtra("lat");
					this.alarm.lng = data.getStringExtra("lng");
					stationText.setText(alarm.station_name);
				}
			} else if (requestCode == 4) {
				try {
					Uri pickedUri = (Uri) data
							.getParcelableExtra("android.intent.extra.ringtone.PICKED_URI");
					// Picking the generic default-alarm entry is resolved to the actual default
					// sound, so bell and bell_dir name a concrete ringtone.
					if ((pickedUri != null)
							&& (Settings.System.DEFAULT_ALARM_ALERT_URI.toString()
									.equals(pickedUri.toString())))
						pickedUri = RingtoneManager.getActualDefaultRingtoneUri(
								context, RingtoneManager.TYPE_ALARM);
					if (pickedUri != null) {
						this.alarm.bell = getRingtoneName(pickedUri);
						this.alarm.bell_dir = ("content://media" + pickedUri
								.getPath());
					} else {
						// A null pick means the silent choice, so the label becomes the silent
						// text and bell_dir is cleared.
						this.alarm.bell = "静音";
						this.alarm.bell_dir = "";
					}
					this.bellText.setText(alarm.bell);
				} catch (Exception e) {
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void onClick(View view) {
		switch (view.getId()) {
		// Toggles the running state in memory, on the button icon and in the database at once;
		// turning it on also starts the service first.
		case R.id.alarm_add_run_switch:
			if (this.alarm.isRunning.intValue() == 1) {
				this.alarm.isRunning = Integer.valueOf(0);
				this.runButton.setCompoundDrawablesWithIntrinsicBounds(
						null,
						null,
						getResources().getDrawable(
								R.drawable.bt_checkbox_n), null);
				this.dbHelper.updateStatus(this.alarm.aid, 0);
			} else {
				startAlarm();
				this.alarm.isRunning = Integer.valueOf(1);
				this.runButton
						.setCompoundDrawablesWithIntrinsicBounds(
								null,
								null,
								getResources().getDrawable(
										R.drawable.bt_checkbox_y), null);
				this.dbHelper.updateStatus(this.alarm.aid, 1);
			}
			break;
		// Opens the station list with the current station name; the result comes back under
		// request 3.
		case R.id.alarm_add_select_station:
			Intent stationIntent = new Intent(context, StationListActivity.class);
			stationIntent.putExtra("station", alarm.station_name);
			startActivityForResult(stationIntent, 3);
			break;
		case R.id.alarm_add_select_distance:
			String[] distances = { "500m", "800m", "1000m", "1500m" };
			// Preselects the option whose text equals the current distance plus m, defaulting to
			// index 1 (800m); e.g. a distance of 1000 matches index 2.
			int selected = 1;
			// The loop has no exit test of its own: once j passes the last option it shows the
			// dialog and returns, so control never reaches the next case.
			for (int j = 0;;j++)
				if (j < distances.length) {
					if (distances[j]
							.equals(this.alarm.distance + "m"))
						selected = j;
				} else {

					new AlertDialog.Builder(context)
							.setTitle("请选择搜索范围")
							.setSingleChoiceItems(
									distances,
									selected,
									new DistanceChoiceListener(this,
											distances)).show();
					return;
				}
		// Flips the vibration flag and its on/off label in memory only.
		case R.id.alarm_add_switch:
			if (this.alarm.zd_flag.intValue() == 1) {
				this.switchText.setText("关闭");
				this.alarm.zd_flag = Integer.valueOf(0);
			} else {
				this.switchText.setText("开启");
				this.alarm.zd_flag = Integer.valueOf(1);
			}
			break;
		case R.id.alarm_add_select_media:
			// Opens the system ringtone picker for alarm sounds, with the current bell_dir as the
			// existing pick, answered under request 4.
			Intent ringtoneIntent = new Intent("android.intent.action.RINGTONE_PICKER");
			ringtoneIntent.putExtra("android.intent.extra.ringtone.TYPE", RingtoneManager.TYPE_ALARM);
			ringtoneIntent.putExtra("android.intent.extra.ringtone.TITLE", "设置闹铃铃声");
			Uri bellUri = Uri.parse(this.alarm.bell_dir);
			Parcelable existingUri = bellUri == null ? null : bellUri;
			ringtoneIntent.putExtra("android.intent.extra.ringtone.EXISTING_URI", existingUri);
			startActivityForResult(ringtoneIntent, 4);
			break;
		case R.id.alarm_add_del:
			this.dbHelper.delete("alarm", "aid=?", new String[] { this.alarm.aid });
			finish();
			break;
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alarm_add);
		// The right button reads Done and saves through AddAlarmSaveListener; bindViews must come
		// before initData, which writes into those views.
		setRightButton("完成", new AddAlarmSaveListener(this));
		bindViews();
		initData();
	}
}
