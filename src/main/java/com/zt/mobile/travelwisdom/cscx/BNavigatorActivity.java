/*
 * Hosts the navigation SDK's route guidance screen. The content view is built by BNavigator from
 * the intent's extras and a new map view. Listeners for navigation, speech and route planning are
 * attached around the start of navigation.
 */
package com.zt.mobile.travelwisdom.cscx;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.navisdk.BaiduNaviManager;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.comapi.tts.BNavigatorTTSPlayer;
import com.baidu.navisdk.ui.routeguide.BNavigator;
import com.baidu.navisdk.ui.widget.RoutePlanObserver;

/**
 * 百度导航页面
 */
public class BNavigatorActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(BNavigator.getInstance().init(this, getIntent().getExtras(),
				BaiduNaviManager.getInstance().createNMapView(this)));
		BNavigator.getInstance().setListener(new NaviListener(this));
		// Navigation starts only after the view and the navigation listener are set up.
		BNavigator.getInstance().startNav();
		BNavigatorTTSPlayer.setTTSPlayerListener(new TtsListener(this));
		BNRoutePlaner.getInstance().setObserver(new RoutePlanObserver(this, new JumpToDownloadListener(this)));
	}

	@Override
	public void onBackPressed() {
		// The back key goes to the navigator instead of closing the activity directly.
		BNavigator.getInstance().onBackPressed();
	}
}
