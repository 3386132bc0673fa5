/*
 * Shows an hourly chart of counts for one point, passed in as a Jdsj under the "data" extra and
 * titled with its trafficId and pointName. onCreate starts a PointTrafficThread. parseData turns a
 * JSON reply into two ChartEntry lists, one per direction, keeps each direction's display name in
 * showNames, and then posts UPDATE to the handler. drawChart rebuilds the chart for whichever list
 * it is given, passing styleIndex on to MyTuView.
 */
package com.zt.mobile.travelwisdom.common;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.TwActivity;
import com.zt.mobile.travelwisdom.entity.Jdsj;
import com.zt.mobile.travelwisdom.util.BonConstants;
import com.zt.mobile.travelwisdom.view.ChartEntry;
import com.zt.mobile.travelwisdom.view.LineStyle;
import com.zt.mobile.travelwisdom.view.MyTuView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChartActivity extends TwActivity{
	TextView titleText;
	TextView hintText;
	TextView unitText;
	LinearLayout chartPanel;
	RelativeLayout chartLayout;
	
	String title = "";
	String pointNo = "";
	int styleIndex = 0;
	/**
	 * Index 0 holds the display name of direction 0 and index 1 that of any other direction;
	 * parseData resets both to "" and keeps the last name it sees for each.
	 */
	String[] showNames = new String[2];
	Handler handler = new ChartHandler(this);
	/**
	 * Lists of ChartEntry that parseData replaces with new lists on every parse rather than
	 * clearing them.
	 */
	List forwardItems = new ArrayList(),backwardItems = new ArrayList();

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(2130903051);
		titleText = (TextView)findViewById(R.id.title_text);
		hintText = (TextView)findViewById(R.id.text_hint);
		unitText = (TextView)findViewById(R.id.unit_text);
		chartLayout = (RelativeLayout)findViewById(R.id.chart_layout);
		chartPanel = (LinearLayout)findViewById(R.id.chart_content_panel);
		
		chartPanel.setBackgroundColor(Color.parseColor("#ffffff"));
		chartPanel.setVisibility(View.VISIBLE);
		
		Jdsj jd = (Jdsj)getIntent().getSerializableExtra("data");
		title = jd.trafficId +" "+ jd.pointName; 
		pointNo = jd.pointNo;
		titleText.setText(title);
		hintText.setVisibility(View.GONE);
		unitText.setVisibility(View.GONE);
		
		showNames = new String[2];
		fetchData();
	}
	
	final void showToggleDirectionButton(){
		setRightButton("切换方向", new ToggleDirectionClickListener(this));
	}
	
	void drawChart(List items){
		chartLayout.removeAllViews();
		hintText.setVisibility(View.GONE);
		unitText.setVisibility(View.GONE);
		
		// A null or empty list hides the panel and appends a no-data note to the title instead of
		// drawing.
		if (items == null || items.size() == 0) {
			chartPanel.setVisibility(View.GONE);
			titleText.setText(title + "\n\n暂无数据");
		}else{
			// Both extremes start at the first entry, so each later value can only raise max or
			// lower min and a single else covers it.
			int max = ((ChartEntry) items.get(0)).value, min = max;
			for (int i = 1; i < items.size(); i++) {
				int current = ((ChartEntry) items.get(i)).value;
				if (max < current)
					max = ((ChartEntry) items.get(i)).value;
				else if (min > current)
					min = current;
			}
			
			// Bounds are widened to whole tens with a margin: values 23..57 give max (5+1)*10=60
			// and min (2-1)*10=10, and step (60-10)/5=10 splits the axis into five bands.
			max = (max / 10 + 1) * 10;
			min = (min / 10 - 1) * 10;
			// Small minimums go negative and are clamped, e.g. min 4 gives (0-1)*10=-10, then 0.
			if (min < 0) min = 0;
			// Both bounds are multiples of ten, so the division by 5 is always exact.
			int step = (max - min) / 5;
			
			MyTuView mytuView = new MyTuView(this, items, max, min, step, false, styleIndex);
			mytuView.setMarginTop(20);
			mytuView.setBackgroundColor(Color.WHITE);
			mytuView.setMarginBottom(10);
			mytuView.setMstyle(LineStyle.Line);
			chartLayout.addView(mytuView);
			hintText.setVisibility(View.VISIBLE);
			unitText.setVisibility(View.VISIBLE);
			chartPanel.setVisibility(View.GONE);
		}
	}
	
	private void fetchData(){
		new PointTrafficThread(this).start();
	}
	
	/**
	 * A malformed dateHour (ParseException) or a missing key (JSONException) stops the parse
	 * before UPDATE is sent, and the lists stay partly filled.
	 */
	final void parseData(final String json) throws ParseException, JSONException{
		JSONObject obj = new JSONObject(json);
		JSONArray arr = obj.getJSONArray("data");
		
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH");
		forwardItems = new ArrayList();
		backwardItems = new ArrayList();
		showNames[0] = "";showNames[1] = "";
		for(int i = 0; i < arr.length(); i++){
			JSONObject o = arr.getJSONObject(i);
			// Rows whose cs and sl are both 0 are skipped; every other row plots cs against the
			// hour of dateHour, so a value ending in " 08" gives x 8.
			if(o.getInt("cs") !=0 || o.getInt("sl")!=0) {
				if(o.getInt("direction") == 0) {
					forwardItems.add(new ChartEntry(format.parse(o.getString("dateHour")).getHours(), o.getInt("cs")));
					showNames[0] = o.getString("showname");
				}else{
					backwardItems.add(new ChartEntry(format.parse(o.getString("dateHour")).getHours(), o.getInt("cs")));
					showNames[1] = o.getString("showname");
				}
				
			}
		
		}
		
		// Drawing is left to the handler; this method only prepares the lists and names.
		handler.sendEmptyMessage(BonConstants.UPDATE);
	}
	
}
