/*
 * Shows traffic-monitoring stations as map markers, with a slide-in detail panel for the station
 * that was tapped. start() attaches the overlay and calls requestTraffic(). That method fixes a
 * latitude/longitude box, either from the visible map or from setBounds. It then starts a
 * background thread that posts the box and hands the JSON reply to parseResponse. Parsing builds
 * station records, marks stale ones invalid and sorts them by distance from the saved location,
 * then posts them to the handler, where refreshMarkers rebuilds the overlay and can auto-tap the
 * nearest station. The active, fetching and autoTapPending flags are shared between the handler
 * thread and the fetch thread, and they decide whether a reply is drawn or discarded.
 */
package com.zt.mobile.travelwisdom.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.entity.Jdsj;
import com.zt.mobile.travelwisdom.util.BonConstants;
import com.zt.mobile.travelwisdom.util.HttpHelper;
import com.zt.mobile.travelwisdom.util.MyUtils;
import com.zt.mobile.travelwisdom.util.PerfHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地图版交通动态面板
 *
 */
public class TrafficMapPanel{
	//面板是否已显示过
	int panelShown = 0;
	Activity activity;
	/**
	 * Set by start() and cleared by reset(). While false, no request is started and any reply that
	 * arrives clears the overlay instead of drawing markers.
	 */
	boolean active = false;
	/**
	 * Stays true until the first station is auto-tapped or a no-data or load-error toast is shown,
	 * so only one of these happens per start. reset() sets it back to true.
	 */
	boolean autoTapPending = true;
	/**
	 * True from requestTraffic until the fetch thread has its reply. While it is set,
	 * refreshMarkers and addMarker stop adding markers and the auto-tap is skipped.
	 */
	boolean fetching = false;
	MapView mapView;
	/**选择的当前点*/
	Jdsj selectedPoint = null;
	/**
	 * Stations from the last drawn reply, nearest first. The handler replaces it with a new list,
	 * and the list button refills it from the overlay when it is empty.
	 */
	List<Jdsj> points = new ArrayList<Jdsj>();
	View panel,contentView,hintView,legendView,infoPanel;
	TextView titleView,detailView;
	ImageView closeButton;
	View chartButton,listButton;
	/**
	 * Built with a null default marker, because addMarker gives each item its own drawable.
	 */
	TrafficOverlay overlay;
	LinearLayout.LayoutParams contentParams;
	Handler handler;
	TranslateAnimation slideUpAnim = new TranslateAnimation(
            Animation.RELATIVE_TO_SELF,0.0f,
            Animation.RELATIVE_TO_SELF,0.0f,
            Animation.RELATIVE_TO_SELF,0.0f,
            Animation.RELATIVE_TO_SELF,-1.0f);          //面板滑出
	TranslateAnimation slideDownAnim = new TranslateAnimation(
            Animation.RELATIVE_TO_SELF,0.0f,
            Animation.RELATIVE_TO_SELF,0.0f,
            Animation.RELATIVE_TO_SELF,-1.0f,
            Animation.RELATIVE_TO_SELF,0.0f);          //面板滑入
	/**
	 * Starts the panel one full own height below its place and moves it up into position. It is
	 * configured in initAnimations.
	 */
	TranslateAnimation slideInAnim = new TranslateAnimation(
            Animation.RELATIVE_TO_SELF,0.0f,
            Animation.RELATIVE_TO_SELF,0.0f,
            Animation.RELATIVE_TO_SELF,1.0f,
            Animation.RELATIVE_TO_SELF,0.0f);          //面板滑入
	TranslateAnimation slideOutAnim = new TranslateAnimation(
            Animation.RELATIVE_TO_SELF,0.0f,
            Animation.RELATIVE_TO_SELF,0.0f,
            Animation.RELATIVE_TO_SELF,0.0f,
            Animation.RELATIVE_TO_SELF,1.0f);          //面板滑出
	/**
	 * 设置后重新取完全范围内的数据
	 */
	boolean boundsSet = false;
	/**
	 * Query box in degrees. setBounds fills it, or requestTraffic recomputes it from the visible
	 * map. The fetch thread compares it after its request to see whether it changed.
	 */
	float minLat = 0,minLng = 0,maxLat = 0,maxLng = 0;
	/**
	 * Only the slide-in and slide-out animations get a linear 500 ms run and listeners. The panel
	 * becomes visible when sliding in starts, and the panel and hint view become gone when sliding
	 * out ends.
	 */
	void initAnimations(){
		slideInAnim.setInterpolator(new LinearInterpolator());
		slideOutAnim.setInterpolator(new LinearInterpolator());
		slideInAnim.setDuration(500);
		slideOutAnim.setDuration(500);
		slideInAnim.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {
				panel.setVisibility(View.VISIBLE);
			}
			public void onAnimationRepeat(Animation animation) {}
			public void onAnimationEnd(Animation animation) {}
		});
		slideOutAnim.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {}
			public void onAnimationRepeat(Animation animation) {}
			public void onAnimationEnd(Animation animation) {
				panel.setVisibility(View.GONE);
				hintView.setVisibility(View.GONE);
			}
		});
	}
	public TrafficMapPanel(Activity activity,MapView mapView,Handler handler){
		this.activity = activity;
		this.mapView = mapView;
		this.handler = handler;
		overlay = new TrafficOverlay(null, this.mapView);
		panel = this.activity.findViewById(R.id.map_traffic_panel);
		panel.setVisibility(View.GONE);
		contentView = this.activity.findViewById(R.id.map_scrollview);
		// The scroll area height scales with the saved phone height setting at 120 per 800, so a
		// stored 1280 gives 1280*120/800 = 192.
		contentParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, PerfHelper.getIntData("p_phoneh_setting")*120/800);
		hintView = this.activity.findViewById(R.id.map_traffic_hint);
		legendView = this.activity.findViewById(R.id.legend);
		infoPanel = this.activity.findViewById(R.id.map_traffic_info_panel);
		titleView = (TextView)this.activity.findViewById(R.id.title);
		detailView = (TextView)this.activity.findViewById(R.id.detail);
		closeButton = (ImageView)this.activity.findViewById(R.id.close_panel);
		// Closing the panel also asks the handler to hide the map pop-up for the station.
		closeButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				hidePanel();
				TrafficMapPanel.this.handler.sendEmptyMessage(BonConstants.HIDE_POP_JD);
			}
		});
		chartButton = infoPanel.findViewById(R.id.chart);
		chartButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// selectedPoint is assigned in TrafficOverlay.onTap. The chart activity receives
				// the station only when its data is marked valid.
				if(selectedPoint.isValid){
					Intent intent = new Intent(TrafficMapPanel.this.activity,ChartActivity.class);
					intent.putExtra("data", selectedPoint);
					TrafficMapPanel.this.activity.startActivity(intent);
				}
			}
		});
		listButton = infoPanel.findViewById(R.id.list);
		initAnimations();
	}
	/**
	 * For a valid station, each direction shows a fixed five-minute free-flow line when its
	 * consecutive-empty count is positive, and otherwise the server's text for that direction.
	 * Invalid stations get a no-data line instead.
	 */
	private void addMarker(Jdsj jdsj){
		String snip = "【"+jdsj.pointName+"】处交通流量：";
		if(jdsj.isValid){
			int mxcount = 5;
			if(jdsj.continuousNotNumberUp>0)
				snip += "\n出城速度：畅通，"+mxcount+"分钟之内无车辆通过";
			else
				snip += "\n"+jdsj.csup;
			if(jdsj.continuousNotNumberDown>0)
				snip += "\n进城速度：畅通，"+mxcount+"分钟之内无车辆通过";
			else
				snip += "\n"+jdsj.csdown;
			
			snip += "\n发布时间："+jdsj.datetime;
		}else{
			snip += "\n\n暂无数据";
		}
		TrafficMarker item = new TrafficMarker(new GeoPoint(jdsj.latitude, jdsj.longitude), jdsj.pointName, snip,jdsj);
		Drawable marker = activity.getResources().getDrawable(R.drawable.green);
		marker.setBounds(0, 0, marker.getIntrinsicWidth(), marker.getIntrinsicHeight());
		item.setMarker(marker);

		// While a newer fetch is running, the item is built but not added, which leaves the
		// overlay for the newer reply.
		if(fetching)return;
		try{
			TrafficMapPanel.this.overlay.addItem(item);
			mapView.refresh();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Runs on the fetch thread. A missing key or malformed reply throws, and the thread's catch
	 * then treats it as a load error.
	 */
	private void parseResponse(String html) throws JSONException{
		JSONArray data = new JSONObject(html).getJSONArray("data");
		final List<Jdsj> loaded = new ArrayList<Jdsj>();
		Jdsj jdsj = null;
		JSONObject temp = null;
		// The saved location is stored as microdegree integers, the same unit as station
		// positions, so each station's distance is measured from this point.
		GeoPoint mypoint = new GeoPoint(PerfHelper.getIntData("loc_lat"), PerfHelper.getIntData("loc_lng"));
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Calendar ctoday = Calendar.getInstance(Locale.CHINA);
		ctoday.setTimeInMillis(System.currentTimeMillis());		
		long nowstamp = ctoday.getTimeInMillis();
		for(int i=0;i<data.length();i++){
			temp = data.getJSONObject(i);
			jdsj = new Jdsj();
			jdsj.pointName = temp.getString("pointName");
			jdsj.trafficId = temp.getString("trafficId");
			
			jdsj.pointNo = temp.getString("pointNo");
			jdsj.datetime = temp.getString("researchTime");
			double lat = temp.getDouble("latitude");
			double lng = temp.getDouble("longitude");
			// Degrees become microdegree integers, so 30.123456 becomes 30123456. The cast
			// truncates toward zero.
			jdsj.latitude = (int) (lat*1E6);
			jdsj.longitude = (int) (lng*1E6);
			jdsj.csup = temp.getString("csup");
			jdsj.csdown = temp.getString("csdown");
			jdsj.continuousNotNumberUp = temp.getInt("continuousNotNumberUp");
			jdsj.continuousNotNumberDown = temp.getInt("continuousNotNumberDown");
			jdsj.isValid = true;
			//判断时差超过2小时无效
			try {
				// A reading stays valid only if its time string is exactly 19 characters long and
				// under two hours old. Two hours is 2*3600000 = 7,200,000 ms, so a reading exactly
				// two hours old is already invalid. A 19-character string that fails to parse
				// leaves the station valid.
				if(jdsj.datetime!=null && jdsj.datetime.length()==19){
					Date date = sdf.parse(jdsj.datetime);
					long target = date.getTime();
					if(nowstamp-target>=2*3600000){
						jdsj.isValid = false;
					}
				}else{
					jdsj.isValid = false;
				}
				
			} catch (ParseException e) {
				e.printStackTrace();
			}
			GeoPoint end = new GeoPoint(jdsj.latitude, jdsj.longitude);
			// The distance is kept as text in other1, and DistanceComparator parses it back to
			// sort.
			jdsj.other1 = ""+DistanceUtil.getDistance(end, mypoint);
			loaded.add(jdsj);
		}
		// Sorting ascending puts the nearest station at index 0, which is the one auto-tapped
		// later.
		Collections.sort(loaded,new DistanceComparator());
		//若无点则显示消息
		if(autoTapPending && active){
			if(loaded.size()==0){
				autoTapPending = false;
				MyUtils.showToast(R.string.no_traffic_data);
			}
		}
		//图层和地图在主线程更新
		handler.post(new Runnable() {
			public void run() {
				if(fetching || !active){
					overlay.removeAll();
					mapView.refresh();
				}else{
					points = new ArrayList<Jdsj>();
					points.addAll(loaded);
					refreshMarkers();
				}
			}
		});
	}
	/**
	 * Puts the panel in station-detail mode: the legend is hidden, the content gets the scaled
	 * height, and the list button is wired. Then the panel slides in.
	 */
	void showPanel(){
		legendView.setVisibility(View.GONE);
		contentView.setLayoutParams(contentParams);
		chartButton.setVisibility(View.VISIBLE);
		listButton.setBackgroundResource(R.drawable.list);
		listButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Message msg = new Message();
				msg.what = BonConstants.SHOW_LIST_DRAWER;
				msg.arg1 = 2;
				// If no reply has been stored, the list is rebuilt from the markers currently on
				// the overlay.
				if(points==null || points.size()==0){
					points = new ArrayList<Jdsj>();
					for(int i=0;i<overlay.size();i++){
						TrafficMarker m = (TrafficMarker) overlay.getItem(i);
						points.add(m.data);
					}
				}
				// The handler receives a separate List<Object> copy, so a later replacement of
				// points does not change what it received.
				List<Object> temp = new ArrayList<Object>();
				temp.addAll(points);
				msg.obj = temp;
				TrafficMapPanel.this.handler.sendMessage(msg);
			}
		});
		infoPanel.setVisibility(View.VISIBLE);
		panel.clearAnimation();
		panel.startAnimation(slideInAnim);
		// On the first show the panel is also made visible directly, in addition to the slide-in
		// listener doing so when the animation starts.
		if(panelShown==0) {
			panel.setVisibility(View.VISIBLE);
			panelShown = 1;
		}
	}
	void hidePanel(){
		// The panel slides out only while visible, so repeated hides do not replay the animation.
		if(panel.getVisibility()==View.VISIBLE){
			panel.clearAnimation();
			panel.startAnimation(slideOutAnim);
		}
	}
	public void start(){
		active = true;
		// The containment check keeps the overlay from being added twice when start() is called
		// again.
		if(!mapView.getOverlays().contains(overlay))
			mapView.getOverlays().add(overlay);
		requestTraffic();
	}
	/**
	 * Positions follow the order of points, because refreshMarkers adds markers in that list
	 * order.
	 */
	public void tapItem(int position){
		overlay.onTap(position);
	}
	/**
	 * Microdegree integers become degrees, so 39915000 gives 39.915. From then on, requestTraffic
	 * keeps these bounds instead of reading the map.
	 */
	public void setBounds(int minlat,int minlng,int maxlat,int maxlng){
		boundsSet = true;
		minLat = (float) (minlat*1.0/1E6);
		minLng = (float) (minlng*1.0/1E6);
		maxLat = (float) (maxlat*1.0/1E6);
		maxLng = (float) (maxlng*1.0/1E6);
	}
	/**
	 * Stops drawing, re-arms the auto-tap, detaches and clears the overlay, hides the station
	 * pop-up and slides the panel out.
	 */
	public void reset(){
		active = false;
		autoTapPending = true;
		overlay.removeAll();
		if(mapView.getOverlays().contains(overlay))
			mapView.getOverlays().remove(overlay);
		mapView.refresh();
		Message msg = new Message();
		msg.what = BonConstants.HIDE_POP_JD;
		// handleMessage is called directly, so the pop-up is hidden on the caller's thread before
		// hidePanel runs.
		handler.handleMessage(msg);
		hidePanel();
	}
	
	/**
	 * Rebuilds the overlay from a copy of points, so replacing points during the loop does not
	 * affect this pass.
	 */
	public void refreshMarkers(){
		overlay.removeAll();
		if(points.size()>0){			
			List<Jdsj> temp = new ArrayList<Jdsj>();
			temp.addAll(points);
			for(Jdsj jdsj : temp){
				if(fetching)break;
				addMarker(jdsj);
			}
			if(fetching)return;//直接不自动点击
			// After 600 ms the first, nearest marker is tapped, but only if no auto-tap or toast
			// has happened since start and the panel is still active.
			handler.postDelayed(new Runnable() {
				public void run() {
					//自动点击第一个站点
					if(autoTapPending && active){
						overlay.onTap(0);
						autoTapPending = false;
					}
				}
			}, 600);
		}
	}
	public void requestTraffic(){
		if(active){
			// fetching is set before the thread starts, so markers still being added from an older
			// reply stop.
			fetching = true;
			if(!boundsSet){
				GeoPoint center = mapView.getMapCenter();
				int latSpan = mapView.getLatitudeSpan();
				int lngSpan = mapView.getLongitudeSpan();
				// The box is the centre plus or minus half the span in microdegrees, then turned
				// into degrees. For example, a centre of 39,900,000 with a span of 200,000 gives
				// 39.8 to 40.0.
				minLat = (float)((center.getLatitudeE6()-latSpan/2)/1E6);
				minLng = (float)((center.getLongitudeE6()-lngSpan/2)/1E6);
				maxLat = (float)((center.getLatitudeE6()+latSpan/2)/1E6);
				maxLng = (float)((center.getLongitudeE6()+lngSpan/2)/1E6);
			}
			new TrafficFetchThread().start();
		}
	}
	/**
	 * 设置监听站点图标
	 *
	 */
	class TrafficMarker extends OverlayItem {
		/**
		 * @param aMarker 位置标识（标注）
		 * @param aTitle 站点名称
		 * @param aSnippet 站点交通状况
		 * @param data 站点数据
		 */
		public TrafficMarker(GeoPoint aMarker, String aTitle, String aSnippet, Jdsj data) {
			// The base item gets an empty title and snippet, and the fields below hold them for
			// the panel instead.
			super(aMarker, "", "");
			this.title = aTitle;
			this.snippet = aSnippet;
			this.data = data;
		}
		public String title = null;
		public String snippet = null;
		public Jdsj data;
	}
	/**
	 * A tap on a marker fills and shows the detail panel, and a tap elsewhere on the map slides it
	 * away.
	 */
	class TrafficOverlay extends ItemizedOverlay {
		public TrafficOverlay(Drawable marker, MapView mapView) {
			super(marker, mapView);
		}
		
		@Override
		public boolean onTap(int index) {
			selectedPoint = ((TrafficMarker)getItem(index)).data;
			TrafficMarker item = (TrafficMarker)getItem(index);
			mapView.getController().animateTo(item.getPoint());
			titleView.setText(item.data.trafficId);
			// Turns each literal backslash-n pair in the snippet into a real line break before
			// showing it.
			detailView.setText(item.snippet.replaceAll("\\\\n", "\\\n"));
			Message msg = new Message();
			// The handler receives message 1 synchronously, with the station name and its
			// microdegree position in the bundle.
			msg.what = 1;
			Bundle b = new Bundle();
			b.putString("context", item.title);
			b.putInt("lat", item.getPoint().getLatitudeE6());
			b.putInt("lon", item.getPoint().getLongitudeE6());
			msg.setData(b);
			handler.handleMessage(msg);
			
			showPanel();
			return true;
		}

		@Override
		public boolean onTap(GeoPoint point, MapView mapView) {
			hidePanel();
			return false;
		}
		
	}
	class TrafficFetchThread extends Thread{
		@Override
		public void run() {
			try {
				// The box is copied before the blocking post so it can be compared with the fields
				// once the reply arrives.
				float bl_minLat = minLat;
				float bl_minLng = minLng;
				float bl_maxLat = maxLat;
				float bl_maxLng = maxLng;
				List<NameValuePair> temp = new ArrayList<NameValuePair>();
				temp.add(new BasicNameValuePair("longitude1", String.valueOf(minLng)));
				temp.add(new BasicNameValuePair("longitude2", String.valueOf(maxLng)));
				temp.add(new BasicNameValuePair("latitude1", String.valueOf(minLat)));
				temp.add(new BasicNameValuePair("latitude2", String.valueOf(maxLat)));
				String html = HttpHelper.sendPost1("http://traffic.example:9001/service/serviceController/getPointTrafficNew", temp);
				// fetching is cleared before the checks, so markers can be added again whether or
				// not this reply is used.
				fetching = false;
				//请求期间地图范围已变化则丢弃结果
				if(bl_minLat!=minLat || bl_minLng!=minLng || bl_maxLat!=maxLat || bl_maxLng!=maxLng){
					return;
				}
				// An empty reply, or one that arrives after reset, falls through to the load-error
				// toast below.
				if(active && !"".equals(html)){
					parseResponse(html);
					return;
				}
			} catch (Exception e) {
				fetching = false;
				e.printStackTrace();
			}
			// The error toast is shown at most once per start and not after a station was
			// auto-tapped.
			if(autoTapPending && active){
				autoTapPending = false;
				MyUtils.showToast(R.string.map_load_error);
			}
		}
	}
	/**
	 * 距离比较
	 *
	 */
	class DistanceComparator implements Comparator<Jdsj>{
		/**
		 * 距离比较方法
		 */
		public int compareDistance(Jdsj aStation, Jdsj bStation) {
			double a = Double.parseDouble(aStation.other1);
			double b = Double.parseDouble(bStation.other1);
			// Orders stations ascending by distance and returns 0 only when both parsed values are
			// exactly equal.
			return  a==b?0:(a>b?1:-1);
		}
		public int compare(Jdsj object1, Jdsj object2) {
			return compareDistance(object1, object2);
		}
	}
}
