/*
 * Shows traffic events as markers on a Baidu map and drives the info panel that slides in below
 * it. start registers the overlay and calls fetchTraffic, which sets a lat/lng box and starts
 * TrafficEventFetchThread. parseTraffics turns a JSON reply into Traffic records sorted by
 * TrafficDistanceComparator and posts the marker update to the handler. The running and fetching
 * flags are shared with that posted work and redrawMarkers, which bail out once fetching is set or
 * running is cleared.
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
import com.zt.mobile.travelwisdom.entity.Traffic;
import com.zt.mobile.travelwisdom.util.BonConstants;
import com.zt.mobile.travelwisdom.util.MyUtils;
import com.zt.mobile.travelwisdom.util.PerfHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrafficOverlayManager {
	Activity activity;
	MapView mapView;
	Handler handler ;
	TrafficItemizedOverlay overlay ;
	View panelView ;
	View listContainer ;
	LinearLayout.LayoutParams containerParams ;
	View detailView ;
	View legendView ;
	View infoPanel ;
	TextView titleView, descView ;
	ImageView toggleButton ;
	View expandButton ;
	/**
	 * 0 until the first showPanel call, which sets it to 1.
	 */
	int panelState = 0 ;
	
	/**
	 * True only between start and stop; fetching and drawing do nothing while it is false.
	 */
	boolean running = false ;
	/**
	 * Cleared after the first automatic marker tap or after an empty first result; stop sets it
	 * back to true.
	 */
	boolean firstLoad = true ;
	/**
	 * Set by fetchTraffic while a request is out; while it is set, drawing stops and no markers
	 * are added.
	 */
	boolean fetching = false ;
	/**
	 * Latest parsed events in distance order; replaced by a new list after each parse.
	 */
	List trafficList = new ArrayList() ;

	TranslateAnimation moveUpAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
			0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1.0f) ;
	TranslateAnimation moveDownAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
			0f, Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f) ;
	/**
	 * slideIn rises from one own-height below into place, and slideOut drops one height down;
	 * initAnimations gives both a duration and listeners.
	 */
	TranslateAnimation slideInAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
			0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f) ;

	TranslateAnimation slideOutAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
			0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f) ;
	/**
	 * Once setBounds is called, fetchTraffic keeps using those bounds instead of the visible map
	 * area; all four bounds are in degrees.
	 */
	boolean hasBounds = false ;
	float minLat = 0, minLng = 0, maxLat = 0 , maxLng = 0 ;

	public TrafficOverlayManager(Activity activity, MapView mv, Handler handler) {
		this.activity = activity;
		this.mapView = mv ;
		this.handler = handler ;
		overlay = new TrafficItemizedOverlay(this, null, this.mapView) ;
		
		panelView = this.activity.findViewById(R.id.traffics_panel_view);
		panelView.setVisibility(View.GONE) ;
		listContainer = this.activity.findViewById(R.id.traffics_list_container) ;
		// The list area height is the stored p_phoneh_setting value times 100/800 in integer math;
		// 1280 gives 160 and 1279 gives 159.
		containerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, PerfHelper.getIntData("p_phoneh_setting") * 100 / 800) ;
		detailView = this.activity.findViewById(R.id.traffics_detail_view) ;
		legendView = this.activity.findViewById(R.id.traffics_legend_view) ;
		infoPanel = this.activity.findViewById(R.id.traffics_info_panel);
		titleView = (TextView) this.activity.findViewById(R.id.traffics_detail_title_view) ;
		descView = (TextView) this.activity.findViewById(R.id.traffics_detail_desc_view) ;
		toggleButton = (ImageView) this.activity.findViewById(R.id.toggle_panel_image);
		toggleButton.setOnClickListener(new HidePanelClickListener(this));
		
		expandButton = infoPanel.findViewById(R.id.traffics_expand_list);
		initAnimations() ;
	}

	//解析交通信息
	void parseTraffics(String jsonStr) throws JSONException{
		final List traffics = new ArrayList();
		// Current stored location, used to fill each event's distance.
		GeoPoint locGp = new GeoPoint(PerfHelper.getIntData("loc_lat"), PerfHelper.getIntData("loc_lng")) ;
		JSONObject obj = new JSONObject(jsonStr) ;
		JSONArray array = obj.getJSONArray("data") ;
		for(int i = 0 ; i < array.length() ; i++){
			JSONObject jtraffic = array.getJSONObject(i) ;
			Traffic traffic = new Traffic() ;
			traffic.id = jtraffic.getInt("id" );
			traffic.traffictype = jtraffic.getInt("traffictype");
			traffic.traffictypename = jtraffic.getString("traffictypename") ;
			traffic.trafficinfo = jtraffic.getString("trafficinfo");
			double lat = jtraffic.getDouble("latitude") ;
			double lon = jtraffic.getDouble("longitude");
			// Degrees become E6 integers truncated toward zero, so 31.2345678 gives 31234567.
			traffic.latitude = (int)(lat * 1e6) ;
			traffic.longitude = (int)(lon * 1e6) ;
			traffic.starttime = jtraffic.getString("starttime") ;
			traffic.endtime = jtraffic.getString("endtime") ;
			GeoPoint gp = new GeoPoint(traffic.latitude, traffic.longitude) ;
			// other1 holds the distance to the stored location as text.
			traffic.other1 = DistanceUtil.getDistance(gp, locGp) + "" ;
			traffics.add(traffic) ;
		}
		
		Collections.sort(traffics, new TrafficDistanceComparator(this));
		// An empty first result while running shows the "none nearby" toast once, because
		// firstLoad is cleared here.
		if(firstLoad && running && traffics.size() == 0){
			firstLoad = false ;
			MyUtils.showToast(R.string.nearby_traffic_none);
		}
		//图层和地图在主线程更新
		handler.post(new Runnable() {
			public void run() {
				// If a new fetch started or stop was called since the request, the overlay is
				// cleared instead of showing these results.
				if(!fetching && running){
					// Replaced rather than refilled, so lists already copied out keep their
					// contents.
					trafficList = new ArrayList() ;
					trafficList.addAll(traffics) ;
					redrawMarkers() ;
				}else{
					overlay.removeAll() ;
					mapView.refresh() ;
				}
			}
		});
	}
	public void redrawMarkers(){
		// Draws from a copy of trafficList. A fetch starting mid-loop stops it and leaves only the
		// markers added so far.
		overlay.removeAll() ;
		if(trafficList.size() > 0){
			List list = new ArrayList() ;
			list.addAll(trafficList) ;
			for(Traffic traffic : (List<Traffic>) list){
				if(fetching) return ;
				addMarker(traffic);
			}
			if(fetching) return ;
			// After a full draw, DelayedFirstTapRunnable taps the first marker 600 ms later if it
			// is still the first load.
			handler.postDelayed(new DelayedFirstTapRunnable(this), 600) ;
		}
	}
	//显示信息列表面板
	final void showPanel(){
		// The legend is hidden and the list area resized. The info panel is shown without its
		// progress view, and the expand button is rebound on every call.
		legendView.setVisibility(View.GONE);
		listContainer.setLayoutParams(containerParams); 
		infoPanel.setVisibility(View.VISIBLE);
		infoPanel.findViewById(R.id.traffics_panel_progress).setVisibility(View.GONE) ;
		expandButton.setBackgroundResource(R.drawable.icon_up) ;
		expandButton.setOnClickListener(new TrafficListClickListener(this));
		
		// clearAnimation cancels any slide still running before the slide-in, which makes the
		// panel visible as it starts.
		panelView.clearAnimation() ;
		panelView.startAnimation(slideInAnim) ;
		// Only the first call changes the state; later calls just replay the slide-in.
		if(panelState == 0){
			panelView.setVisibility(View.VISIBLE) ;
			panelState = 1 ;
		}
	}
	//隐藏信息列表面板
	final void hidePanel(){
		// Only a visible panel slides out; what happens when the slide ends is handled by
		// TrafficPanelHideAnimationListener.
		if(panelView.getVisibility() == View.VISIBLE){
			panelView.clearAnimation() ;
			panelView.startAnimation(slideOutAnim) ;
		}
	}
	//初始化动画界面
	private void initAnimations(){
		// Both slides run for 500 ms at constant speed.
		slideInAnim.setInterpolator(new LinearInterpolator()) ;
		slideOutAnim.setInterpolator(new LinearInterpolator()) ;
		slideInAnim.setDuration(500) ;
		slideOutAnim.setDuration(500) ;
		
		slideInAnim.setAnimationListener(new Animation.AnimationListener() {
			// The panel becomes visible as the slide starts, so it is drawn during the animation.
			@Override public void onAnimationStart(Animation arg0) {panelView.setVisibility(View.VISIBLE);}
			@Override public void onAnimationRepeat(Animation arg0) {}
			@Override public void onAnimationEnd(Animation arg0) {}
		});
		slideOutAnim.setAnimationListener(new TrafficPanelHideAnimationListener(this));
	}
	
	//根据初始范围加载交通事件Marker界面
	public void start(){
		running = true ;
		// The overlay is added only once, so calling start again does not duplicate it.
		if( !mapView.getOverlays().contains(overlay) ){
			mapView.getOverlays().add(overlay) ;
		}
		fetchTraffic();
	}
	/**
	 * Same path as a user tap, so index must be within the overlay's items.
	 */
	public void tapItem(int index){
		overlay.onTap(index) ;
	}
	/**
	 * Takes E6 integers and stores degrees, so 31230000 becomes 31.23f; a float holds about 7
	 * significant digits, so the sixth decimal can round.
	 */
	public void setBounds(int slat, int slng, int flat, int flng){
		hasBounds = true ;
		minLat = (float)(slat * 1.0 / 1e6) ;
		minLng = (float)(slng * 1.0 / 1e6) ;
		maxLat = (float)(flat * 1.0 / 1e6) ;
		maxLng = (float)(flng * 1.0 / 1e6 );
	}
	//在地图上加入交通事件Marker
	public void addMarker(Traffic item){	
		TrafficOverlayItem trafficOverlayItem = new TrafficOverlayItem(this, new GeoPoint(item.latitude, item.longitude), item);
		
		Drawable marker = null  ;
		// traffictype 1 to 4 each have their own icon, and any other value uses the type 2 icon.
		if(item.traffictype == 1){
			marker = activity.getResources().getDrawable(R.drawable.busstop);
		}else if(item.traffictype == 2){
			marker = activity.getResources().getDrawable(R.drawable.con_trafficinfo);
		}else if(item.traffictype == 3){
			marker = activity.getResources().getDrawable(R.drawable.con_trafficlight);
		}else if(item.traffictype == 4){
			marker = activity.getResources().getDrawable(R.drawable.con_toll_15347);
		}else{
			marker = activity.getResources().getDrawable(R.drawable.con_trafficinfo);
		}
		
		// The drawable needs bounds from its intrinsic size, or it has no area to draw in.
		marker.setBounds(0, 0, marker.getIntrinsicWidth(), marker.getIntrinsicHeight());
		trafficOverlayItem.setMarker(marker);//为该OverlayItem类型的对象添加标记
		// Nothing is added while a fetch is out, matching the early returns in redrawMarkers.
		if(!fetching){
			try {
				overlay.addItem(trafficOverlayItem);//将上述添加标记的OverlayItem类型对象添加到图层上
				mapView.refresh() ;
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	//从地图上移除交通事件Marker
	public void stop(){
		// Resets to the starting state, so the next start acts as a first load again.
		running = false ;
		firstLoad = true ;
		overlay.removeAll() ;
		if(mapView.getOverlays().contains(overlay)){
			mapView.getOverlays().remove(overlay) ;
		}
		mapView.refresh() ;
		Message msg = new Message() ;
		msg.what = BonConstants.HIDE_POP_JD ;
		// Called directly, so the receiver handles HIDE_POP_JD before the panel starts sliding
		// out.
		handler.handleMessage(msg) ;
		hidePanel();
	}
	public void fetchTraffic(){
		// Does nothing before start or after stop.
		if(!running) return ;
		// Set before the thread starts, so a redraw in progress stops adding markers.
		fetching = true ;
		// Without set bounds, the box is the visible map: centre plus or minus half the span. A
		// centre latitude of 31000000 with a span of 200000 gives 30.9 to 31.1.
		if(!hasBounds){
			GeoPoint point = mapView.getMapCenter() ;
			int latSpan = mapView.getLatitudeSpan() ;
			int lonSpan = mapView.getLongitudeSpan() ;
			minLat = (float)((point.getLatitudeE6() - latSpan / 2) / 1e6) ;
			minLng = (float)((point.getLongitudeE6() - lonSpan / 2) / 1e6);
			maxLat = (float)((point.getLatitudeE6() + latSpan / 2) / 1e6) ;
			maxLng = (float)((point.getLongitudeE6() + lonSpan / 2) / 1e6) ;
		}
		new TrafficEventFetchThread(this).start() ;
	}
}
