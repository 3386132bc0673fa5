/*
 * Shows one TransportLine, received as the serializable "data" extra: a header with route, level,
 * schedule number, time, stations and price, and a list of its stops. bindViews fills the header
 * and finds the list. loadStops then splits the line's stops field into that list, so bindViews
 * has to run first.
 */
package com.zt.mobile.travelwisdom.cjcx;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.TwActivity;
import com.zt.mobile.travelwisdom.entity.TransportLine;

import java.util.ArrayList;
import java.util.List;

/**
 * 班次停靠站列表
 */
public class KyStationListActivity extends TwActivity {
	TransportLine line;
	private ListView listView;
	private View emptyView;
	
	private List stops;
	private StopAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ky_station);
		setupHomeButton();
		setTitleText("站点");
		
		Intent intent = getIntent();
		line = (TransportLine) intent.getSerializableExtra("data");
		
		bindViews();
		loadStops();
	}

	private void bindViews() {
		emptyView = findViewById(R.id.no_data_layout);
		listView = (ListView) findViewById(R.id.lvData);
		
		View map = findViewById(R.id.station_map);
		findViewById(R.id.station_next);
		TextView route = (TextView) findViewById(R.id.route);
		TextView level = (TextView) findViewById(R.id.bus_level);
		TextView lineNo = (TextView) findViewById(R.id.bus_lineno);
		TextView time = (TextView) findViewById(R.id.bus_time);
		TextView start = (TextView) findViewById(R.id.start_station);
		TextView end = (TextView) findViewById(R.id.end_station);
		TextView cost = (TextView) findViewById(R.id.bus_price);
		TextView remainticket = (TextView) findViewById(R.id.remainticktet);
		
		route.setText(line.start + " - " + line.end);
		level.setText(line.level);
		lineNo.setText("班次：" + line.lineNo);
		time.setText(line.time);
		start.setText(line.startStation);
		end.setText(line.endStation);
		cost.setText("￥" + line.price);
		
		Resources resource = getResources();
		
		// Zero or fewer remaining tickets marks the line "售完" and grays every text. Otherwise the
		// count shows as "<N张", with one color below 10 tickets and another from 10 up; remain 5
		// uses rest_tickets_color and 12 uses zantong_tickets_color.
		if (line.remain <= 0) {
			remainticket.setText("售完");
			
			int grayColor = resource.getColor(R.color.gray_main_color);
			time.setTextColor(grayColor);
            route.setTextColor(grayColor);
            lineNo.setTextColor(grayColor);
            level.setTextColor(grayColor);
            start.setTextColor(grayColor);
            end.setTextColor(grayColor);
            cost.setTextColor(grayColor);
            remainticket.setTextColor(grayColor);
		} else {
			remainticket.setText("<" + line.remain + "张");
			
			if (line.remain < 10) {
				remainticket.setTextColor(resource.getColor(R.color.rest_tickets_color));
			} else {
				remainticket.setTextColor(resource.getColor(R.color.zantong_tickets_color));
			}
			time.setTextColor(resource.getColor(R.color.zantong_tickets_color));
            route.setTextColor(resource.getColor(R.color.bus_route_color));
            lineNo.setTextColor(resource.getColor(R.color.zantong_tickets_color));
            level.setTextColor(resource.getColor(R.color.bus_route_color));
            cost.setTextColor(resource.getColor(R.color.price_color));
            start.setTextColor(resource.getColor(android.R.color.black));
            end.setTextColor(resource.getColor(android.R.color.black));
		}
		
		// The map entry is handled by StationMapClickListener, which is given this activity and
		// through it the line.
		map.setOnClickListener(new StationMapClickListener(this));
	}
	
	/**
	 * Empty pieces are dropped, so "A,,B" yields two stops and an empty stops field yields none,
	 * which shows the empty view instead of the list.
	 */
	private void loadStops() {
		stops = new ArrayList();
		String[] array = line.stops.split(",");
		for (String s : array) {
			if (s.length() > 0) {
				stops.add(s);
			}
		}
		
        if (stops != null && stops.size() > 0) {
        	listView.setVisibility(View.VISIBLE);
        	adapter = new StopAdapter(this, stops);
            listView.setAdapter(adapter);
        } else {
        	emptyView.setVisibility(View.VISIBLE);
        }
	}
}
