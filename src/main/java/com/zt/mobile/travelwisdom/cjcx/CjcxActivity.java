/*
 * Hosts two tabs, a long-distance coach query panel and a self-drive route panel, and switches
 * between them with changePart. Both panels are built in onCreate from the same intent, before the
 * first changePart call, which needs them. Results from child screens are sent only to the panel
 * of the current tab: result code 5, as set by the city pickers, goes to the coach panel, and
 * other positive results that carry data go to the route panel. Reverse-geocoding results are
 * passed to the route panel.
 */
package com.zt.mobile.travelwisdom.cjcx;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.baidu.mapapi.search.MKAddrInfo;
import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.common.BaiduMapActivity;

public class CjcxActivity extends BaiduMapActivity {
	private CjcxQueryPanel longDistanceHelper;
	private RoutePanel selfDriveHelper;
	private View currentTab = null;
	private ImageView longDistanceIcon;
	private ImageView selfDriveIcon;

	@Override
	public void onGetAddrResult(MKAddrInfo res, int error) {
		if (selfDriveHelper != null)
			selfDriveHelper.onReverseGeocoded(res, error);
		super.onGetAddrResult(res, error);
	}

	public void changePart(View view) {
		// A tap on the tab that is already current does nothing.
		if (currentTab != null && currentTab.getId() == view.getId())
			return;
		currentTab = view;
		switch (view.getId()) {
		case R.id.lvxing:
			setTitleText("长途客运");
			longDistanceIcon.setImageResource(R.drawable.ss_on);
			longDistanceIcon.setBackgroundResource(R.drawable.tab_active1);
			selfDriveIcon.setImageResource(R.drawable.kx_xhy);
			selfDriveIcon.setBackgroundResource(R.drawable.tab_bg1);
			longDistanceHelper.show();
			selfDriveHelper.hide();
			// The "历史线路" right button is shown only on the self-drive tab.
			this.setRightButtonVisible(false);
			break;
		case R.id.zhiche:
			setTitleText("自驾车");
			longDistanceIcon.setImageResource(R.drawable.xc_on);
			longDistanceIcon.setBackgroundResource(R.drawable.tab_bg2);
			selfDriveIcon.setImageResource(R.drawable.kx_yxh);
			selfDriveIcon.setBackgroundResource(R.drawable.tab_active2);
			longDistanceHelper.hide();
			selfDriveHelper.show();
			this.setRightButtonVisible(true);
			break;
		}
	}

	public void clickView(View view) {
		if (longDistanceHelper != null)
			longDistanceHelper.clickView(view);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Code 5 is the city pickers' result code, so the data holds the picked city names.
		if (resultCode == 5) {
			// currentTab is always set here, since onCreate calls changePart before any result can
			// arrive.
			if (currentTab.getId() == R.id.lvxing) {
				if (longDistanceHelper != null)
					longDistanceHelper.onCityPicked(requestCode, resultCode,
							data);
			}
		} else if (requestCode > 0 && resultCode > 0 && data != null) {
			if (currentTab.getId() == R.id.zhiche) {
				if (selfDriveHelper != null)
					selfDriveHelper.onLocationResult(requestCode, resultCode,
							data);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClickView(View view) {
		super.onClickView(view);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cjcx_flow_layout);
		// These flags are set before startLocation so that the location request starts with them
		// in place.
		autoLocate = false;
		locateOnStart = true;
		startLocation();
		setRightButton("历史线路", new HistoryClickListener(this));
		longDistanceHelper = new CjcxQueryPanel(this, getIntent());
		selfDriveHelper = new RoutePanel(this, getIntent());
		longDistanceIcon = (ImageView) findViewById(R.id.lvxing);
		selfDriveIcon = (ImageView) findViewById(R.id.zhiche);
		// Opens on the coach tab.
		changePart(findViewById(R.id.lvxing));
	}

}
