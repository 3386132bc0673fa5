/*
 * Shows the step-by-step detail of a driving or walking route passed in the starting intent.
 * onCreate sets the title from the "type" extra and copies the title, time, distance and "points"
 * extras into fields. It then calls bindViews, which fills the header and feeds the points to a
 * RouteDetailStepAdapter in a non-pulling XListView. The extras must be read before bindViews,
 * which uses the fields.
 */
package com.zt.mobile.travelwisdom.cscx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.TwActivity;
import com.zt.mobile.travelwisdom.view.XListView;

import java.util.ArrayList;

/**
 * 详细出行方案
 */
public class RouteDetailActivity  extends TwActivity {

	private String titleText;
	private String timeText;
	private String distanceText;
	/**
	 * A copy of the intent's "points" list; the step adapter is built on this list.
	 */
	private ArrayList points;
	private RouteDetailStepAdapter adapter;

	XListView listView;
	
	/**
	 * 1-driving-route , 2-walking-route
	 */
	int routeType;

	private void bindViews() {
		LinearLayout topLayout = (LinearLayout) findViewById(R.id.info_detail);
		topLayout.setVisibility(View.VISIBLE);
		topLayout.setBackgroundResource(R.drawable.xingpai_mid_bg);
		topLayout.setPadding(15, 15, 15, 20);

		TextView titleTextView = (TextView) findViewById(R.id.route_title);
		TextView timeTextView = (TextView) findViewById(R.id.route_time);
		TextView distanceTextView = (TextView) findViewById(R.id.route_distance);
		View waitTimeLayout = findViewById(R.id.wait_time);
		View numLayout = findViewById(R.id.num);

		// Only title, time and distance are shown here, so the wait-time and count rows are
		// hidden.
		waitTimeLayout.setVisibility(View.GONE);
		numLayout.setVisibility(View.GONE);

		titleTextView.setText(titleText);
		timeTextView.setText(timeText);
		distanceTextView.setText(distanceText);

		listView = (XListView) findViewById(R.id.lvResult);
		// 设置不需要上拉、下拉:
		listView.setTag("route_info");
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		adapter = new RouteDetailStepAdapter(this, (Activity) context, points);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new RouteDetailItemClickListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.route_detail);

		setupHomeButton();

		Intent data = getIntent();
		// Defaults to 1 (driving) when the extra is missing; a value other than 1 or 2 leaves the
		// title unchanged.
		routeType = data.getIntExtra("type", 1);

		if (routeType == 1) {
			setTitleText("驾车方案");
		} else if (routeType == 2) {
			setTitleText("步行方案");
		}
		titleText = data.getStringExtra("titleInfo");
		timeText = data.getStringExtra("time");
		distanceText = data.getStringExtra("distance");
		points = new ArrayList();
		// The intent must carry a "points" string list, since addAll needs a non-null collection.
		points.addAll(data.getStringArrayListExtra("points"));
		// Runs last so the header and adapter see the values read above.
		bindViews();
	}

}
