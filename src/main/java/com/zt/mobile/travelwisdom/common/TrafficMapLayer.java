package com.zt.mobile.travelwisdom.common;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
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
	int expandState = 0;
	boolean tracking = false;
	boolean showEmptyToast = true;
	boolean stopped = false;
	List trafficList = new ArrayList();
	TranslateAnimation slideOutToTop = new TranslateAnimation(1, 0.0F, 1, 0.0F, 1, 0.0F, 1, -1.0F);
	TranslateAnimation slideInFromTop = new TranslateAnimation(1, 0.0F, 1, 0.0F, 1, -1.0F, 1, 0.0F);
	TranslateAnimation slideInFromBottom = new TranslateAnimation(1, 0.0F, 1, 0.0F, 1, 1.0F, 1, 0.0F);
	TranslateAnimation slideOutToBottom = new TranslateAnimation(1, 0.0F, 1, 0.0F, 1, 0.0F, 1, 1.0F);
	boolean hasLineFilter = false;
	String lineFilter = "";
	boolean hasRectFilter = false;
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

	public TrafficMapLayer(Activity paramActivity, MapView paramMapView, Handler paramHandler) {
		this.activity = paramActivity;
		this.mapView = paramMapView;
		this.handler = paramHandler;
		this.overlay = new TrafficItemOverlay(this, null, this.mapView);
		this.panelView = this.activity.findViewById(R.id.slide_panel);
		this.panelView.setVisibility(8);
		this.contentView = this.activity.findViewById(R.id.panel_content);
		this.contentLayoutParams = new LinearLayout.LayoutParams(-1, 120 * PerfHelper.getIntData("p_phoneh_setting") / 800);

		this.bottomBar = this.activity.findViewById(R.id.panel_bottom);
		this.detailView = this.activity.findViewById(R.id.traffic_detail_root);
		this.detailContainer = this.activity.findViewById(R.id.traffic_detail_container);
		this.titleText = ((TextView) this.activity.findViewById(R.id.traffic_title));
		this.infoText = ((TextView) this.activity.findViewById(R.id.traffic_info));
		this.closeButton = ((ImageView) this.activity.findViewById(R.id.traffic_close));
		this.closeButton.setOnClickListener(new CloseClickListener(this));
		this.toggleButton = this.detailContainer.findViewById(R.id.detail_close);

		initAnimations();
	}

	private void addTrafficMarker(BusTraffic paramBusTraffic) {
		int i = paramBusTraffic.latitude;
		int j = paramBusTraffic.longitude;

		GeoPoint localGeoPoint = new GeoPoint(i, j);

		BusTrafficOverlayItem localTrafficOverlayItem2 = new BusTrafficOverlayItem(this, localGeoPoint, paramBusTraffic);
		Object localObject = null;
		if (paramBusTraffic.traffictype == 1) {
			localObject = this.activity.getResources().getDrawable(R.drawable.traffic_3);
		} else {
			localObject = this.activity.getResources().getDrawable(R.drawable.traffic_zhongdeng);
		}
		((Drawable) localObject).setBounds(0, 0, ((Drawable) localObject).getIntrinsicWidth(), ((Drawable) localObject).getIntrinsicHeight());
		localTrafficOverlayItem2.setMarker((Drawable) localObject);
		if (!this.stopped) {
			try {
				this.overlay.addItem(localTrafficOverlayItem2);
				this.mapView.refresh();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void showMarkers(int paramInt) {
		this.overlay.removeAll();
		if (this.trafficList.size() > 0) {

			ArrayList localArrayList = new ArrayList();
			localArrayList.addAll(this.trafficList);
			Iterator localIterator = localArrayList.iterator();
			while (localIterator.hasNext()) {
				BusTraffic localBusTraffic = (BusTraffic) localIterator.next();
				if (this.stopped) {
					return;
				}
				addTrafficMarker(localBusTraffic);
			}
			if (this.stopped) {
				return;
			}

			this.handler.postDelayed(new DelayedTapRunnable(this, paramInt), 600L);
		}
	}

	private void parseTrafficResponse(String paramString)
			throws JSONException {
		final List localList = new ArrayList();
		GeoPoint localGeoPoint = new GeoPoint(PerfHelper.getIntData("loc_lat"), PerfHelper.getIntData("loc_lng"));
		JSONObject localJSONObject = new JSONObject(paramString);
		JSONArray localJSONArray = localJSONObject.getJSONArray("data");
		int i = 0;
		while (i < localJSONArray.length()) {
			JSONObject localJSONObject1 = localJSONArray.getJSONObject(i);

			BusTraffic localBusTraffic = new BusTraffic();
			localBusTraffic.id = localJSONObject1.getInt("id");
			localBusTraffic.traffictype = localJSONObject1.getInt("traffictype");
			localBusTraffic.traffictypename = localJSONObject1.getString("traffictypename");
			localBusTraffic.trafficinfo = localJSONObject1.getString("trafficinfo");
			double d1 = localJSONObject1.getDouble("latitude");
			double d2 = localJSONObject1.getDouble("longitude");
			localBusTraffic.latitude = ((int) (1000000.0D * d1));
			localBusTraffic.longitude = ((int) (1000000.0D * d2));
			localBusTraffic.starttime = localJSONObject1.getString("starttime");
			localBusTraffic.endtime = localJSONObject1.getString("endtime");

			// distance from the user's location, used for sorting
			localBusTraffic.other1 = ("" + DistanceUtil.getDistance(new GeoPoint(localBusTraffic.latitude, localBusTraffic.longitude), localGeoPoint));

			localList.add(localBusTraffic);
			i++;
		}
		Collections.sort(localList, new BusTrafficDistanceComparator(this));

		if ((this.showEmptyToast) && (this.tracking) && (localList.size() == 0)) {
			this.showEmptyToast = false;

			MyUtils.showToast(R.string.no_traffic_event);
		}
		// 图层和地图在主线程更新
		this.handler.post(new Runnable() {
			public void run() {
				if ((stopped) || (!tracking)) {
					overlay.removeAll();
					mapView.refresh();
				} else {
					trafficList = new ArrayList();
					trafficList.addAll(localList);
					showMarkers(0);
				}
			}
		});

  	}

	final void showDetailPanel() {
		this.detailView.setVisibility(8);
		this.contentView.setLayoutParams(this.contentLayoutParams);
		this.detailContainer.setVisibility(0);
		this.detailContainer.findViewById(R.id.detail_action).setVisibility(8);
		this.toggleButton.setBackgroundResource(R.drawable.list_show);
		this.toggleButton.setOnClickListener(new ShowListClickListener(this));
		
		this.panelView.clearAnimation();
		this.panelView.startAnimation(this.slideInFromBottom);
		if (this.expandState == 0) {
			this.panelView.setVisibility(0);
			this.expandState = 1;
		}
	}

	final void hidePanel() {
		if (this.panelView.getVisibility() == 0) {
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

	public void reset() {
		this.hasRectFilter = false;
		this.minLat = 0.0F;
		this.minLng = 0.0F;
		this.maxLat = 0.0F;
		this.maxLng = 0.0F;
	}

	public void tapItem(int paramInt) {
		this.overlay.onTap(paramInt);
	}

	public void setViewportRect(int paramInt1, int paramInt2, int paramInt3,
			int paramInt4) {
		this.hasRectFilter = true;
		this.minLat = (float) (1.0D * paramInt1 / 1000000.0D);
		this.minLng = (float) (1.0D * paramInt2 / 1000000.0D);
		this.maxLat = (float) (1.0D * paramInt3 / 1000000.0D);
		this.maxLng = (float) (1.0D * paramInt4 / 1000000.0D);
	}

	public void setLineFilter(String paramString) {
		this.hasLineFilter = true;
		this.lineFilter = paramString;
	}

	public void showTraffic(List paramList, int paramInt) {
		this.tracking = true;

		if (!this.mapView.getOverlays().contains(this.overlay)) {
			this.mapView.getOverlays().add(this.overlay);
		}

		if (paramList != null) {
			this.trafficList = paramList;

			showMarkers(paramInt);
		} else {
			fetchData();
		}
	}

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

	public void hideOverlay() {
		this.tracking = false;
		this.showEmptyToast = true;

		this.overlay.removeAll();
		if (this.mapView.getOverlays().contains(this.overlay)) {
			this.mapView.getOverlays().remove(this.overlay);
		}
		this.mapView.refresh();

		Message localMessage = new Message();
		localMessage.what = 10001;
		this.handler.handleMessage(localMessage);

		hidePanel();
	}

	public void fetchData() {
		if (this.tracking) {
			this.stopped = true;

			// without an explicit filter, query the currently visible map area
			if ((!this.hasRectFilter) && (!this.hasLineFilter)) {
				GeoPoint localGeoPoint = this.mapView.getMapCenter();
				int i = this.mapView.getLatitudeSpan();
				int j = this.mapView.getLongitudeSpan();

				this.minLat = ((float) ((localGeoPoint.getLatitudeE6() - i / 2) / 1000000.0D));
				this.minLng = ((float) ((localGeoPoint.getLongitudeE6() - j / 2) / 1000000.0D));
				this.maxLat = ((float) ((localGeoPoint.getLatitudeE6() + i / 2) / 1000000.0D));
				this.maxLng = ((float) ((localGeoPoint.getLongitudeE6() + j / 2) / 1000000.0D));
			}

			new PublicEventFetchThread(this).start();
		}
	}

	static void handleTrafficResponse(TrafficMapLayer paramTrafficMapLayer,
			String paramString) throws JSONException {
		paramTrafficMapLayer.parseTrafficResponse(paramString);
	}
}
