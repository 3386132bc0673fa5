/*
 * Manages the start and end inputs of a route query and the MyLocation each one stands for. The
 * constructor fills both sides from the launching intent, then stores each location in its
 * EditText's tag. The click listeners read and replace these tags. Results from the location
 * picker arrive through onLocationResult, matched by request code. When the passed-in address has
 * no city, a reverse geocode is started and onReverseGeocoded later fills the city in.
 */
package com.zt.mobile.travelwisdom.cjcx;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.baidu.mapapi.search.MKAddrInfo;
import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.common.BaiduMapActivity;
import com.zt.mobile.travelwisdom.entity.MyLocation;
import com.zt.mobile.travelwisdom.util.MyUtils;

public class RoutePanel {
	CjcxActivity activity;
	View panelView;
	EditText startEdit;
	EditText endEdit;
	Button queryButton;
	ImageButton swapButton;
	MyLocation startLocation;
	MyLocation endLocation;
	
	/**
	 * Read from the intent's "type" extra. 1 makes the passed address the end, any other positive
	 * value makes it the start, and 0 leaves the end empty.
	 */
	int queryType = 0;
	
	public RoutePanel(CjcxActivity activity, Intent intent) {
		this.activity = activity;
		
		initViews();
		
		// Display name used for the user's own position on whichever side it takes.
		String myLocation = this.activity.getResources().getString(R.string.my_location);

		this.startLocation = new MyLocation();
		this.endLocation = new MyLocation();
		this.queryType = intent.getIntExtra("type", 0);
		if (this.queryType > 0) {
			String address = intent.getStringExtra("address");
			String city = intent.getStringExtra("city");
			int lat = intent.getIntExtra("lat", 0);
			int lng = intent.getIntExtra("lng", 0);

			if (queryType == 1) {
				startEdit.setText(myLocation);
				endEdit.setText(address);
				
				this.startLocation.name = myLocation;
				this.startLocation.city = BaiduMapActivity.city;
				this.endLocation.name = address;
				this.endLocation.city = city;
				this.endLocation.setPoint(lat, lng);
				// An empty city triggers a reverse geocode of the end point. onReverseGeocoded
				// then writes the city into endLocation, because queryType is 1.
				if ("".equals(this.endLocation.city)) {
					MyUtils.showProcessDialog(this.activity, "正在加载...");
					this.activity.search.reverseGeocode(this.endLocation.getPoint());
				}
			} else {
				endEdit.setText(myLocation);
				startEdit.setText(address);
				
				this.startLocation.name = address;
				this.startLocation.city = city;
				this.startLocation.setPoint(lat, lng);
				this.endLocation.name = myLocation;
				this.endLocation.city = BaiduMapActivity.city;
				// Here queryType is not 1, so the city returned by the reverse geocode goes into
				// startLocation.
				if ("".equals(this.startLocation.city)) {
					MyUtils.showProcessDialog(this.activity, "正在加载...");
					this.activity.search.reverseGeocode(this.startLocation.getPoint());
				}
			}
		} else {
			startEdit.setText(myLocation);
			endEdit.setText("");
			
			this.startLocation.name = myLocation;
			this.startLocation.type = 2;
			this.startLocation.city = BaiduMapActivity.city;
			this.endLocation.city = BaiduMapActivity.city;
		}
		// The tags must be set after both locations are filled, because QueryClickListener falls
		// back to these tagged objects.
		startEdit.setTag(this.startLocation);
		endEdit.setTag(this.endLocation);
		
		bindListeners();
	}
	
	private void initViews() {
		panelView = activity.findViewById(R.id.route_input_panel);
		queryButton = (Button) panelView.findViewById(R.id.query_button);
		swapButton = (ImageButton) panelView.findViewById(R.id.switch_button);
		startEdit = (EditText) panelView.findViewById(R.id.start_edit);
		endEdit = (EditText) panelView.findViewById(R.id.end_edit);
		
		panelView.findViewById(R.id.line_button).setVisibility(View.INVISIBLE);
		panelView.findViewById(R.id.bus_button).setVisibility(View.GONE);
		
		// The fields cannot take focus, so a tap runs the picker listeners instead of opening the
		// keyboard.
		startEdit.setFocusable(false);
		endEdit.setFocusable(false);
		startEdit.setOnClickListener(new StartClickListener(this));
		endEdit.setOnClickListener(new EndClickListener(this));
	}
	
	private void bindListeners() {
		queryButton.setOnClickListener(new QueryClickListener(this));
		swapButton.setOnClickListener(new SwapClickListener(this));
	}
	
	/**
	 * Clears focus from both fields and hides the soft keyboard for each window token. It is
	 * called before a query or a swap.
	 */
	final void hideKeyboard() {
		startEdit.clearFocus();
		endEdit.clearFocus();
		InputMethodManager inputMethodManager = 
			(InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		
		inputMethodManager.hideSoftInputFromWindow(startEdit.getWindowToken(), 0);
		inputMethodManager.hideSoftInputFromWindow(endEdit.getWindowToken(), 0);
	}

	public void onLocationResult(int requestCode, int resultCode, Intent intent) {
		// Request code 1 comes from StartClickListener and 2 from EndClickListener. Each result
		// replaces the held location, the field text and the field tag together so all three stay
		// in step.
		if (requestCode == 1) {
			MyLocation start = (MyLocation) intent.getSerializableExtra("data");
            startLocation = start;
            startEdit.setText(start.name);
            startEdit.setTag(start);
        } else if (requestCode == 2) {
        	MyLocation end = (MyLocation) intent.getSerializableExtra("data");
        	endLocation = end;
        	endEdit.setText(end.name);
        	endEdit.setTag(end);
        }
	}
	
	public void onReverseGeocoded(MKAddrInfo addr, int error) {
		// On failure the loading dialog is closed and a toast reports that the address lookup
		// failed; the city stays empty.
		if (error != 0) {
			MyUtils.dismissProcessDialog();
			MyUtils.showToast("地址信息获取失败");
		} else {
			// The city is taken only when the result type is 1, and the dialog is closed either
			// way.
			if (addr.type == 1) {
				String city = addr.addressComponents.city;
				if (queryType == 1) {
					endLocation.city = city;
				} else {
					startLocation.city = city;
				}
			}
			MyUtils.dismissProcessDialog();
		}
	}
	
	public void show() {
		panelView.setVisibility(View.VISIBLE);
	}
	
	public void hide() {
		panelView.setVisibility(View.GONE);
	}
}
