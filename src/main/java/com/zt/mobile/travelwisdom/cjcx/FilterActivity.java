/*
 * Lets the user narrow a list of transport lines by vehicle model, departure station and departure
 * time slot, then returns the three choices with RESULT_OK. loadFilters takes the lines and the
 * current filters from the intent and builds the model and station choices from the lines. onClick
 * opens a single-choice dialog for each filter, with the current value preselected, and the
 * confirm button sends the three values back.
 */
package com.zt.mobile.travelwisdom.cjcx;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.TwActivity;
import com.zt.mobile.travelwisdom.entity.TransportLine;

import java.util.ArrayList;
import java.util.List;

public class FilterActivity extends TwActivity implements View.OnClickListener {
	Button confirmButton;
	TextView modelView;
	TextView stationView;
	TextView timeView;
	/**
	 * "不限" means no restriction and is the first choice in every dialog.
	 */
	String modelFilter = "不限";
	String stationFilter = "不限";
	String timeFilter = "不限";
	List transportLines;
	List modelOptions;
	List stationOptions;

	private void bindViews() {
		confirmButton = (Button) findViewById(R.id.confirm);
		modelView = (TextView) findViewById(R.id.style);
		stationView = (TextView) findViewById(R.id.station);
		timeView = (TextView) findViewById(R.id.time);
	}

	private void loadFilters() {
		Intent intent = getIntent();
		if (intent.hasExtra("data")) {
			// A missing "data" extra closes the screen at once.
			transportLines = (List) intent.getSerializableExtra("data");
			modelFilter = intent.getStringExtra("chexing");
			stationFilter = intent.getStringExtra("station");
			timeFilter = intent.getStringExtra("time");
			modelView.setText(modelFilter);
			stationView.setText(stationFilter);
			timeView.setText(timeFilter);
			modelOptions = new ArrayList();
			stationOptions = new ArrayList();
			for (TransportLine line : (List<TransportLine>) transportLines) {
				// Keeps each model once, skipping "暂无车型" and blank values; stations are only
				// de-duplicated.
				if (!modelOptions.contains(line.level) && !"暂无车型".equals(line.level) && !"".equals(line.level)) {
					modelOptions.add(line.level);
				}
				if (!stationOptions.contains(line.startStation))
					stationOptions.add(line.startStation);
			}
			// Prepended after the loop so that "不限" is always at index 0.
			modelOptions.add(0, "不限");
			stationOptions.add(0, "不限");
		} else {
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id==R.id.style_title) {
			// Stays 0 ("不限") when the current value is not among the choices.
			int selected = 0;
			int i = 0;
			while (i < modelOptions.size()) {
				if (modelFilter.equals(modelOptions.get(i))) {
					selected = i;
					break;
				}
				i++;
			}
			new AlertDialog.Builder(context)
					.setTitle("请选择车型")
					.setSingleChoiceItems(
							(CharSequence[]) modelOptions
									.toArray(new String[0]), selected,
							new FilterModelOptionListener(this)).show();
		} else if (id==R.id.time_title) {
			// Fixed time slots; the chosen text itself is the value returned under "time".
			String[] times = { "不限", "06:00 - 12:00", "12:00 - 18:00",
			"18:00 - 24:00" };
			int selected = 0;
			for (int i = 0; i < times.length; ++i) {
				if (timeFilter.equals(times[i])) {
					selected = i;
					break;
				}
			}
			new AlertDialog.Builder(context).setTitle("请选择发车时段")
						.setSingleChoiceItems(times, selected,
									new FilterTimeOptionListener(this, times)).show();
		} else if (id==R.id.station_title) {
			int selected = 0;
			int i = 0;
			while (i < stationOptions.size()) {
				if (stationFilter.equals(stationOptions.get(i))) {
					selected = i;
					break;
				}
				i++;
			}
			new AlertDialog.Builder(context)
					.setTitle("请选择发车站")
					.setSingleChoiceItems(
							(CharSequence[]) stationOptions
									.toArray(new String[0]), selected,
							new FilterStationOptionListener(this)).show();
		} else if (id==R.id.confirm) {
			// Goes back to the caller through setResult with the "station", "chexing" and "time"
			// extras.
			Intent intent = new Intent(context, KyResultListActivity.class);
			intent.putExtra("station", stationFilter);
			intent.putExtra("chexing", modelFilter);
			intent.putExtra("time", timeFilter);
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.filter_layout);
		setRightButton("恢复默认", new FilterResetListener(this));
		bindViews();
		loadFilters();
	}
}
