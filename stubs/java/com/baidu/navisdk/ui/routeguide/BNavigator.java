// Stand-in for the navigation SDK's BNavigator: the guidance view, showing the trip of launchNavigator's Bundle.
package com.baidu.navisdk.ui.routeguide;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.search.MapData;
import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Shows the trip's names above the map view, centring a MapView on the start; startNav and back
 * notify the listener.
 */
public class BNavigator {
	private static final BNavigator instance = new BNavigator();
	IBNavigatorListener listener;

	public static BNavigator getInstance() {
		return instance;
	}

	public View init(Activity activity, Bundle trip, View mapView) {
		LinearLayout root = new LinearLayout(activity);
		root.setOrientation(LinearLayout.VERTICAL);
		TextView text = new TextView(activity);
		if (trip != null) {
			text.setText(trip.getString("start_name") + " → " + trip.getString("end_name"));
			if (mapView instanceof MapView)
				((MapView) mapView).getController().setCenter(new GeoPoint((int) (trip.getDouble("start_lat") * 1e6),
						(int) (trip.getDouble("start_lng") * 1e6)));
		}
		root.addView(text, new LinearLayout.LayoutParams(-1, -2));
		root.addView(mapView, new LinearLayout.LayoutParams(-1, -1));
		return root;
	}

	public void setListener(IBNavigatorListener listener) {
		this.listener = listener;
	}

	public void startNav() {
		MapData.post(() -> {
			if (listener != null)
				listener.notifyStartNav();
		});
	}

	/** Back ends the guidance: the page jumps out (jumpTiming 1). */
	public void onBackPressed() {
		if (listener != null)
			listener.onPageJump(1, null);
	}
}
