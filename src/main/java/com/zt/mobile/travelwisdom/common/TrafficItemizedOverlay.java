/*
 * Baidu map overlay holding the traffic markers of one TrafficOverlayManager. A marker tap centres
 * the map on it, fills the manager's title and detail text, and passes a what=1 message with the
 * title and E6 coordinates to the handler. It then shows the info panel, and a tap on empty map
 * hides the panel instead.
 */
package com.zt.mobile.travelwisdom.common;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;

class TrafficItemizedOverlay extends ItemizedOverlay {

	final TrafficOverlayManager owner;
	public TrafficOverlayItem selected;

	public TrafficItemizedOverlay(TrafficOverlayManager manager, Drawable drawable, MapView mapview) {
		
		super(drawable,mapview);
		owner = manager;
	}

	/**
	 * marker点击处理函数
	 */
	public boolean onTap(int index)
    {
       selected = (TrafficOverlayItem)getItem(index);
       owner.mapView.getController().animateTo(selected.getPoint());
       owner.titleView.setText(selected.title);
       // The regex matches a literal backslash followed by n in the info text, and each one
       // becomes a real line break.
       owner.descView.setText(selected.snippet.replaceAll("\\\\n", "\\\n"));
       Message msg = new Message();
       msg.what = 1;
       Bundle bundle = new Bundle();
       bundle.putString("context", selected.title);
       bundle.putInt("lat", selected.getPoint().getLatitudeE6()); 
       bundle.putInt("lon",selected.getPoint().getLongitudeE6());
       msg.setData(bundle);
       // handleMessage is called directly, so the receiver runs at once on this thread rather than
       // through the queue.
       owner.handler.handleMessage(msg);
       owner.showPanel();
       return true;
   }
/**
 * 空隙点击
 */
   public boolean onTap(GeoPoint geopoint, MapView mapview)
    {
       owner.hidePanel();
       // Returning false leaves the empty-map tap unconsumed.
       return false;
   }
}
