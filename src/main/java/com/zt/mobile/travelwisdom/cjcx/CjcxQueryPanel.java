/*
 * Controller for the coach query panel inside a host activity: it binds the panel's views, keeps
 * the chosen travel date in its year, month and day fields, and routes the panel's clicks. City
 * fields are filled by starting a city list screen for a result, and the outcome comes back
 * through onCityPicked. The date changes through a date picker whose listener checks the choice
 * and writes it back here. The search button checks both cities and then opens the result list
 * with the start, end and date values.
 */
package com.zt.mobile.travelwisdom.cjcx;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.setting.BusActivity;
import com.zt.mobile.travelwisdom.util.Common;
import com.zt.mobile.travelwisdom.util.MyUtils;
import com.zt.mobile.travelwisdom.util.PerfHelper;

import java.util.Calendar;

/*
 * 客运查询面板
 */
public class CjcxQueryPanel {
	
	/**
	 * month is zero-based, as Calendar and DatePickerDialog use it; one is added only when the
	 * date is formatted.
	 */
	int year, month, day;
	Activity activity;
	private DatePickerDialog.OnDateSetListener dateSetListener = new TravelDateListener(this);
	TextView startCityView, endCityView;
	TextView dateView;
	TextView daysHintView;
	View root;
	
	public CjcxQueryPanel(Activity activity, Intent intent){
		this.activity = activity;
		initViews();
		
	}
	
	final void showDepartureDate(int year, int month, int day, TextView view){
		// The search step takes the last ten characters of this text as the date, so any change to
		// the label must keep the date at the end.
		String date = String.format("出发日期　　%d/%02d/%02d", year, (month+1), day);
		view.setText(date);
	}
	
	private void initViews(){
		root = activity.findViewById(R.id.query_panel_panel);
		startCityView = (TextView)root.findViewById(R.id.query_panel_start_city);
		endCityView = (TextView)root.findViewById(R.id.query_panel_end_city);
		dateView = (TextView)root.findViewById(R.id.query_panel_travel_date);
		daysHintView = (TextView)root.findViewById(R.id.query_panel_travel_days_hint);
		// The presale hint appears only when a positive day count is stored. The default of 3 in
		// the second read has no effect then, because the value is already known to be positive.
		if(PerfHelper.getIntData("p_ky_days", 0) > 0)
			daysHintView.setText("※ 预售期 " + PerfHelper.getIntData("p_ky_days", 3) + " 天");
		else
			daysHintView.setText("");
		
		Calendar today = Calendar.getInstance();
		today.setTimeInMillis(System.currentTimeMillis());
		
		year = today.get(Calendar.YEAR);
		month = today.get(Calendar.MONTH);
		day = today.get(Calendar.DAY_OF_MONTH);
		showDepartureDate(year, month, day, dateView);
		//昆明公路客运票务网http://www.4006510871.cn/
		//中国铁路客户服务中心12306 http://www.12306.cn
		TextView railTicketLink = (TextView) root.findViewById(R.id.query_panel_rail_ticket);
		TextView yunnanBusLink = (TextView) root.findViewById(R.id.query_panel_yunnan_bus);
		String yunnanBus = "<a href='http://www.4006510871.cn/ynpay/ticket/index.html'>昆明公路客运票务网</a>";
		String railTicket = "<a href='http://www.12306.cn'>中国铁路客户服务中心12306</a>";
		// Html.fromHtml turns the anchors into link spans, and LinkMovementMethod is what makes
		// taps on them open the links.
		yunnanBusLink.setText(Html.fromHtml(yunnanBus));
		railTicketLink.setText(Html.fromHtml(railTicket));
		yunnanBusLink.setMovementMethod(LinkMovementMethod.getInstance());
		railTicketLink.setMovementMethod(LinkMovementMethod.getInstance());
	}
	
	public void show(){
		root.setVisibility(View.VISIBLE);
	}
	
	public void onCityPicked(int requestCode, int resultCode, Intent intent){
		// Result code 5 marks a completed pick; request code 1 updates the start city, 2 the end
		// city, and 3 both.
		if(resultCode == 5){
			if(requestCode == 1){
				startCityView.setText(intent.getStringExtra("start_city"));
			}
			else if(requestCode == 2){
				endCityView.setText(intent.getStringExtra("end_city"));
			}
			else if(requestCode == 3){
				startCityView.setText(intent.getStringExtra("start_city"));
				endCityView.setText(intent.getStringExtra("end_city"));
			}
		}
	}
	
	public void hide(){
		root.setVisibility(View.GONE); 
	}
	
	/*
	 * 处理面板内各控件的点击事件
	 */
	public void clickView(View v){
		// Request code 1 is the default for a start-city pick. It becomes 2 for an end-city pick,
		// and 3 when the other city is still empty so that both are asked for.
		int requestCode = 1;
		if(v.getId() == R.id.query_panel_switch_city){
			String s = startCityView.getText().toString();
			String d = endCityView.getText().toString();
			startCityView.setText(d);
			endCityView.setText(s);
		}
		else if(v.getId() == R.id.home_query_panel_lsxl){
			Common.callIntent(activity, null, BusActivity.class);
		}
		else if(v.getId() == R.id.query_panel_start_city){
			Intent indent = new Intent(activity, CityListActivity.class);
			indent.putExtra("start", true);
			String startCity = startCityView.getText().toString();
			String destCity = endCityView.getText().toString();
			indent.putExtra("start_city", startCity);
			indent.putExtra("end_city", destCity);
			if("".equals(destCity)){
				requestCode = 3;
				indent.putExtra("end", true);
			}
			// index is 0 for a start-city request and 1 for an end-city request.
			indent.putExtra("index", 0);
			activity.startActivityForResult(indent, requestCode);
		}
		else if(v.getId() == R.id.query_panel_end_city){
			Intent indent = new Intent(activity, CityListActivity.class);
			requestCode = 2;
			indent.putExtra("end", true);
			String startCity = startCityView.getText().toString();
			String destCity = endCityView.getText().toString();
			indent.putExtra("start_city", startCity);
			indent.putExtra("end_city", destCity);
			if("".equals(startCity)){
				requestCode = 3;
				indent.putExtra("start", true);
			}
			indent.putExtra("index", 1);
			activity.startActivityForResult(indent, requestCode);
		}
		else if(v.getId() == R.id.query_panel_travel_date){
			// The picker opens on the date currently stored in the panel.
			DatePickerDialog datePicker = new DatePickerDialog(activity, 
					dateSetListener, year, month, day);
			datePicker.show();
		}
		else if(v.getId() == R.id.query_panel_search){
			String startStation = startCityView.getText().toString();
			String endStation = endCityView.getText().toString();
			String date = dateView.getText().toString();
			//输入有效性检查
			if(startStation.equals("")){
				MyUtils.showToast("请选择出发城市");
			}else if(endStation.equals("")){
				MyUtils.showToast("请选择到达城市");
			}else if(startStation.equals(endStation)){
				MyUtils.showDialog(activity, "出发和到达不能为同一城市，请重新选择", "提示");
			}else{
				// Strips the label and keeps the ten-character yyyy/MM/dd date that
				// showDepartureDate places at the end of the text.
				date = date.substring(date.length()-10, date.length());
				Intent intent = new Intent(activity, KyResultListActivity.class);
				intent.putExtra("start", startStation);
				intent.putExtra("end", endStation);
				intent.putExtra("date", date);
				activity.startActivity(intent);
			}
		}
		
	}

}
