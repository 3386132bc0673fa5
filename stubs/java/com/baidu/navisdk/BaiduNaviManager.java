// Stand-in for the navigation SDK's BaiduNaviManager: the engine answers ready; its key check always refuses (no key).
package com.baidu.navisdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.baidu.lbsapi.auth.LBSAuthManagerListener;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.search.MapData;

/**
 * A singleton whose initEngine posts start and success to the engine listener, then a refused key
 * check; launchNavigator packs the trip into a Bundle for onJumpToNavigator.
 */
public class BaiduNaviManager {
	public interface OnStartNavigationListener {
		void onJumpToNavigator(Bundle configParams);

		void onJumpToDownloader();
	}

	static final int AUTH_REFUSED = 1;
	private static final BaiduNaviManager instance = new BaiduNaviManager();

	public static BaiduNaviManager getInstance() {
		return instance;
	}

	public void initEngine(Activity activity, String sdcardPath, BNaviEngineManager.NaviEngineInitListener listener,
			LBSAuthManagerListener authListener) {
		MapData.post(() -> {
			if (listener != null) {
				listener.engineInitStart();
				listener.engineInitSuccess();
			}
			if (authListener != null)
				authListener.onAuthResult(AUTH_REFUSED, "no key");
		});
	}

	public void launchNavigator(Activity activity, double startLat, double startLng, String startName, double endLat,
			double endLng, String endName, int calcMode, boolean realNav, int strategy,
			OnStartNavigationListener listener) {
		Bundle b = new Bundle();
		b.putDouble("start_lat", startLat);
		b.putDouble("start_lng", startLng);
		b.putString("start_name", startName);
		b.putDouble("end_lat", endLat);
		b.putDouble("end_lng", endLng);
		b.putString("end_name", endName);
		b.putInt("calc_mode", calcMode);
		b.putBoolean("real_nav", realNav);
		b.putInt("strategy", strategy);
		MapData.post(() -> listener.onJumpToNavigator(b));
	}

	public View createNMapView(Activity activity) {
		return new MapView(activity);
	}

	public void dismissWaitProgressDialog() {
	}
}
