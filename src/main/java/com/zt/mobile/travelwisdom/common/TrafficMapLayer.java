/*
 * Shows public traffic events as markers on a Baidu map and drives the slide-up detail panel below
 * it. fetchData starts PublicEventFetchThread with the line filter, an explicit rectangle or the
 * visible map area. The reply returns through handleTrafficResponse to parseTrafficResponse, which
 * sorts events by distance from the stored location and posts them to the handler, where
 * showMarkers redraws the overlay. The flags tracking, fetching and showEmptyToast are shared with
 * the worker thread: tracking gates fetches and updates, fetching stops marker drawing while a
 * request runs, and showEmptyToast lets one empty or error toast appear until hideOverlay re-arms
 * it.
 */
package com.zt.mobile.travelwisdom.common;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.entity.BusTraffic;
import com.zt.mobile.travelwisdom.util.BonConstants;
import com.zt.mobile.travelwisdom.util.MyUtils;
import com.zt.mobile.travelwisdom.util.PerfHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrafficMapLayer {
	/**
	 * Set to 1 the first time showDetailPanel makes the panel visible; showDetailPanel changes
	 * visibility only while it is 0.
	 */
	int expandState = 0;
	/**
	 * True from showTraffic or showOverlay until hideOverlay; fetches and results are ignored
	 * while false.
	 */
	boolean tracking = false;
	/**
	 * One-shot flag: an empty result, a network error or the delayed tap clears it, and
	 * hideOverlay sets it again.
	 */
	boolean showEmptyToast = true;
	/**
	 * Set by fetchData and cleared by the worker thread when the request returns.
	 */
	boolean fetching = false;
	/**
	 * BusTraffic events currently shown, sorted with the nearest first after parsing.
	 */
	List trafficList = new ArrayList();
	TranslateAnimation slideOutToTop = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, -1.0F);
	TranslateAnimation slideInFromTop = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, -1.0F, Animation.RELATIVE_TO_SELF, 0.0F);
	/**
	 * Slides the panel one full height from below; initAnimations gives this and the slide-out 500
	 * ms and listeners.
	 */
	TranslateAnimation slideInFromBottom = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F);
	TranslateAnimation slideOutToBottom = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 1.0F);
	/**
	 * When set, fetches query by line list instead of by area, and no bounds check is made on the
	 * reply.
	 */
	boolean hasLineFilter = false;
	String lineFilter = "";
	/**
	 * Set by setViewportRect; while false and no line filter is set, fetchData derives the bounds
	 * from the visible map.
	 */
	boolean hasRectFilter = false;
	/**
	 * Query bounds in degrees, written by setViewportRect or fetchData and read by the worker
	 * thread.
	 */
	float minLat = 0.0F;
	float minLng = 0.0F;
	float maxLat = 0.0F;
	float maxLng = 0.0F;
	Activity activity;
	MapView mapView;
	Handler handler;
	TrafficItemOverlay overlay;
	View panelView;
	View contentView;
	LinearLayout.LayoutParams contentLayoutParams;
	View bottomBar;
	View detailView;
	View detailContainer;
	TextView titleText;
	TextView infoText;
	ImageView closeButton;
	View toggleButton;

	public TrafficMapLayer(Activity activity, MapView mapView, Handler handler) {
		this.activity = activity;
		this.mapView = mapView;
		this.handler = handler;
		this.overlay = new TrafficItemOverlay(this, null, this.mapView);
		this.panelView = this.activity.findViewById(R.id.slide_panel);
		this.panelView.setVisibility(View.GONE);
		this.contentView = this.activity.findViewById(R.id.panel_content);
		// Content height scales with the stored p_phoneh_setting value: 120 for 800 and 192 for
		// 1280, using integer division.
		this.contentLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 120 * PerfHelper.getIntData("p_phoneh_setting") / 800);

		this.bottomBar = this.activity.findViewById(R.id.panel_bottom);
		this.detailView = this.activity.findViewById(R.id.traffic_detail_root);
		this.detailContainer = this.activity.findViewById(R.id.traffic_detail_container);
		this.titleText = ((TextView) this.activity.findViewById(R.id.traffic_title));
		this.infoText = ((TextView) this.activity.findViewById(R.id.traffic_info));
		this.closeButton = ((ImageView) this.activity.findViewById(R.id.traffic_close));
		this.closeButton.setOnClickListener(new CloseClickListener(this));
		// The toggle is looked up inside the detail container, not the whole activity.
		this.toggleButton = this.detailContainer.findViewById(R.id.detail_close);

		initAnimations();
	}

	private void addTrafficMarker(BusTraffic traffic) {
		BusTrafficOverlayItem item = new BusTrafficOverlayItem(this, new GeoPoint(traffic.latitude, traffic.longitude), traffic);
		Drawable marker = null;
		// Type 1 gets the traffic_3 icon, and every other type gets traffic_zhongdeng.
		if (traffic.traffictype == 1) {
			marker = this.activity.getResources().getDrawable(R.drawable.traffic_3);
		} else {
			marker = this.activity.getResources().getDrawable(R.drawable.traffic_zhongdeng);
		}
		// A drawable draws within its bounds, so they are set to its intrinsic size first.
		marker.setBounds(0, 0, marker.getIntrinsicWidth(), marker.getIntrinsicHeight());
		item.setMarker(marker);
		// The item is dropped if a new request started meanwhile; that request's reply redraws the
		// list.
		if (!this.fetching) {
			try {
				this.overlay.addItem(item);
				this.mapView.refresh();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Redraws the overlay from a copy of trafficList and stops as soon as a new fetch starts. Only
	 * a completed redraw schedules the tap on tapIndex 600 ms later.
	 */
	private void showMarkers(int tapIndex) {
		this.overlay.removeAll();
		if (this.trafficList.size() > 0) {

			// Iterates a copy, so changes to trafficList during the loop do not break the
			// iteration.
			ArrayList traffics = new ArrayList();
			traffics.addAll(this.trafficList);
			Iterator iterator = traffics.iterator();
			while (iterator.hasNext()) {
				BusTraffic traffic = (BusTraffic) iterator.next();
				if (this.fetching) {
					return;
				}
				addTrafficMarker(traffic);
			}
			if (this.fetching) {
				return;
			}

			this.handler.postDelayed(new DelayedTapRunnable(this, tapIndex), 600L);
		}
	}

	/**
	 * Runs on the fetch thread: it turns the data array into BusTraffic objects and hands the
	 * sorted list to the handler.
	 */
	private void parseTrafficResponse(String response)
			throws JSONException {
		final List traffics = new ArrayList();
		// Reference point for the distances, built from the stored E6 values loc_lat and loc_lng.
		GeoPoint myPoint = new GeoPoint(PerfHelper.getIntData("loc_lat"), PerfHelper.getIntData("loc_lng"));
		// A reply without a data array throws JSONException, which the fetch thread catches before
		// it shows the error toast.
		JSONArray data = new JSONObject(response).getJSONArray("data");
		int i = 0;
		while (i < data.length()) {
			JSONObject item = data.getJSONObject(i);

			BusTraffic traffic = new BusTraffic();
			traffic.id = item.getInt("id");
			traffic.traffictype = item.getInt("traffictype");
			traffic.traffictypename = item.getString("traffictypename");
			traffic.trafficinfo = item.getString("trafficinfo");
			double latitude = item.getDouble("latitude");
			double longitude = item.getDouble("longitude");
			// Converts degrees to truncated E6 integers: 25.0412345 becomes 25041234.
			traffic.latitude = (int) (1000000.0D * latitude);
			traffic.longitude = (int) (1000000.0D * longitude);
			traffic.starttime = item.getString("starttime");
			traffic.endtime = item.getString("endtime");

			// distance from the user's location, used for sorting
			traffic.other1 = "" + DistanceUtil.getDistance(new GeoPoint(traffic.latitude, traffic.longitude), myPoint);

			traffics.add(traffic);
			i++;
		}
		Collections.sort(traffics, new BusTrafficDistanceComparator(this));

		// An empty result while tracking shows the no-event toast once and clears the one-shot
		// flag.
		if ((this.showEmptyToast) && (this.tracking) && (traffics.size() == 0)) {
			this.showEmptyToast = false;

			MyUtils.showToast(R.string.no_traffic_event);
		}
		// 图层和地图在主线程更新
		this.handler.post(new Runnable() {
			public void run() {
				// If a newer fetch started or tracking stopped before this ran, the overlay is
				// cleared instead of showing old data.
				if ((fetching) || (!tracking)) {
					overlay.removeAll();
					mapView.refresh();
				} else {
					// A fresh list replaces trafficList, and after the delay the first, nearest
					// event is tapped.
					trafficList = new ArrayList();
					trafficList.addAll(traffics);
					showMarkers(0);
				}
			}
		});

  	}

	/**
	 * Switches the panel to the single-event detail view, turns the toggle into a list button and
	 * slides the panel in from the bottom.
	 */
	final void showDetailPanel() {
		this.detailView.setVisibility(View.GONE);
		this.contentView.setLayoutParams(this.contentLayoutParams);
		this.detailContainer.setVisibility(View.VISIBLE);
		this.detailContainer.findViewById(R.id.detail_action).setVisibility(View.GONE);
		this.toggleButton.setBackgroundResource(R.drawable.list_show);
		this.toggleButton.setOnClickListener(new ShowListClickListener(this));
		
		this.panelView.clearAnimation();
		this.panelView.startAnimation(this.slideInFromBottom);
		// Visibility is set only on the first opening; later calls just replay the slide-in.
		if (this.expandState == 0) {
			this.panelView.setVisibility(View.VISIBLE);
			this.expandState = 1;
		}
	}

	/**
	 * Starts the slide-out only when the panel is visible, and does not change its visibility
	 * itself.
	 */
	final void hidePanel() {
		if (this.panelView.getVisibility() == View.VISIBLE) {
			this.panelView.clearAnimation();
			this.panelView.startAnimation(this.slideOutToBottom);
		}
	}

	private void initAnimations() {
		this.slideInFromBottom.setInterpolator(new LinearInterpolator());
		this.slideOutToBottom.setInterpolator(new LinearInterpolator());

		this.slideInFromBottom.setDuration(500L);
		this.slideOutToBottom.setDuration(500L);

		this.slideInFromBottom.setAnimationListener(new ShowAnimationListener(this));
		this.slideOutToBottom.setAnimationListener(new BusTrafficPanelHideAnimationListener(this));
	}

	/**
	 * Drops the explicit rectangle so the next fetch without a line filter uses the visible map
	 * area again.
	 */
	public void reset() {
		this.hasRectFilter = false;
		this.minLat = 0.0F;
		this.minLng = 0.0F;
		this.maxLat = 0.0F;
		this.maxLng = 0.0F;
	}

	public void tapItem(int index) {
		this.overlay.onTap(index);
	}

	/**
	 * Converts E6 bounds to float degrees, so 25041234 becomes about 25.041234, and makes later
	 * fetches use this rectangle.
	 */
	public void setViewportRect(int minLatE6, int minLngE6, int maxLatE6,
			int maxLngE6) {
		this.hasRectFilter = true;
		this.minLat = (float) (1.0D * minLatE6 / 1000000.0D);
		this.minLng = (float) (1.0D * minLngE6 / 1000000.0D);
		this.maxLat = (float) (1.0D * maxLatE6 / 1000000.0D);
		this.maxLng = (float) (1.0D * maxLngE6 / 1000000.0D);
	}

	/**
	 * Nothing in this class clears hasLineFilter, so every later fetch queries by lines.
	 */
	public void setLineFilter(String lines) {
		this.hasLineFilter = true;
		this.lineFilter = lines;
	}

	/**
	 * Starts tracking and draws the given events, tapping tapIndex afterwards; with null it
	 * fetches instead.
	 */
	public void showTraffic(List traffics, int tapIndex) {
		this.tracking = true;

		// The contains check keeps repeated calls from adding the overlay twice.
		if (!this.mapView.getOverlays().contains(this.overlay)) {
			this.mapView.getOverlays().add(this.overlay);
		}

		if (traffics != null) {
			this.trafficList = traffics;

			showMarkers(tapIndex);
		} else {
			fetchData();
		}
	}

	/**
	 * Redraws the cached list at once, and fetchData then always runs to refresh it from the
	 * server.
	 */
	public void showOverlay() {
		this.tracking = true;

		if (!this.mapView.getOverlays().contains(this.overlay)) {
			this.mapView.getOverlays().add(this.overlay);
		}

  		if (this.trafficList != null) {
			showMarkers(0);
		} else {
			fetchData();
		}

		fetchData();
	}

	/**
	 * Stops tracking, re-arms the one-shot toast, removes the overlay and hides the pop-up and the
	 * panel.
	 */
	public void hideOverlay() {
		this.tracking = false;
		this.showEmptyToast = true;

		this.overlay.removeAll();
		if (this.mapView.getOverlays().contains(this.overlay)) {
			this.mapView.getOverlays().remove(this.overlay);
		}
		this.mapView.refresh();

		Message message = new Message();
		message.what = BonConstants.HIDE_POP_JD;
		// handleMessage processes HIDE_POP_JD at once on the calling thread.
		this.handler.handleMessage(message);

		hidePanel();
	}

	/**
	 * Does nothing unless tracking; it sets fetching so any redraw in progress stops before the
	 * worker starts.
	 */
	public void fetchData() {
		if (this.tracking) {
			this.fetching = true;

			// without an explicit filter, query the currently visible map area
			if ((!this.hasRectFilter) && (!this.hasLineFilter)) {
				GeoPoint center = this.mapView.getMapCenter();
				int latSpan = this.mapView.getLatitudeSpan();
				int lngSpan = this.mapView.getLongitudeSpan();

				// Bounds are the centre plus or minus half the span, in degrees: a centre of
				// 25000000 with a span of 200000 gives 24.9 to 25.1.
				this.minLat = (float) ((center.getLatitudeE6() - latSpan / 2) / 1000000.0D);
				this.minLng = (float) ((center.getLongitudeE6() - lngSpan / 2) / 1000000.0D);
				this.maxLat = (float) ((center.getLatitudeE6() + latSpan / 2) / 1000000.0D);
				this.maxLng = (float) ((center.getLongitudeE6() + lngSpan / 2) / 1000000.0D);
			}

			new PublicEventFetchThread(this).start();
		}
	}

	/**
	 * Static entry point the fetch thread uses to reach the private parser; a JSONException passes
	 * on to the thread's catch block.
	 */
	static void handleTrafficResponse(TrafficMapLayer layer,
			String response) throws JSONException {
		layer.parseTrafficResponse(response);
	}
}
