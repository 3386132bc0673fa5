/*
 * Lets the user tap a point of interest on the Baidu map and returns it as a MyLocation. A tap
 * moves TapPopupOverlay to the point and remembers its name. When the address lookup succeeds,
 * onGetAddrResult packs the stored location, city and province into a result with code 1 and
 * finishes.
 */
package com.zt.mobile.travelwisdom.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.entity.MyLocation;
import com.zt.mobile.travelwisdom.util.MyUtils;

/**
 * 地图上点击选择位置
 */
public class LocationActivity extends BaiduMapActivity{
	GeoPoint location = null;
	/**
	 * Stays empty until a POI is tapped; onGetAddrResult then falls back to a string resource for
	 * the name.
	 */
	String poiName = "";
	private TapPopupOverlay overlay;
	
	final void removeOverlay(){
		if(overlay != null && overlay.popupView != null)
			mapView.removeView(overlay.popupView);
	}
	
	@Override
	public void onMapPoiTap(MapPoi mapPoi){
		if(mapPoi != null){
			// overlay is created by initOverlay at the end of onCreate, so taps are handled only
			// after that point.
			overlay.onTap(mapPoi.geoPt, mapView);
			poiName = mapPoi.strText;
		}
	}
	
	@Override
	public void onGetAddrResult(MKAddrInfo result, int errCode){
		MyUtils.dismissProcessDialog();
		if(errCode != 0){
			MyUtils.showToast("位置信息获取失败");
		}else if(result.type == 1){
			Intent data = new Intent();
			MyLocation loc = new MyLocation(location.getLatitudeE6(), location.getLongitudeE6());
			loc.city = result.addressComponents.city;
			loc.type = MyLocation.TYPE_MAP_POINT;
			if("".equals(poiName))
				loc.name = getResources().getString(2131165212);
			else 
				loc.name = poiName;
			data.putExtra("data", loc);
			data.putExtra("province", result.addressComponents.province);
			setResult(1, data);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(2130903087);
		setTitleText("点击地图选点");
		
		locateOnStart = true;
		initMapView();
		startLocation();
		registerMapListeners();
		initOverlay();
	}
	
	public void initOverlay(){
		findViewById(R.id.normal_top_title).setVisibility(View.GONE);
		findViewById(R.id.route_condition).setVisibility(View.GONE);
		findViewById(R.id.panel_current).setVisibility(View.GONE);
		findViewById(2131362106).setVisibility(View.GONE);
		findViewById(R.id.normal_top_title).setVisibility(View.GONE);
		// Built after initMapView so that mapView exists, and added to the map's overlays so it
		// receives taps.
		overlay = new TapPopupOverlay(this, null, mapView);
		mapView.getOverlays().add(overlay);
	}

}
