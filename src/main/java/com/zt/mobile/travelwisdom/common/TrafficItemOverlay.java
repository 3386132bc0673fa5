/*
 * Map overlay for traffic-event markers. Tapping a marker selects it, centres the map on it and
 * fills the layer's title and info texts. It then sends the title and E6 coordinates as message 1
 * and slides the detail panel in. Tapping elsewhere on the map hides the panel.
 */
package com.zt.mobile.travelwisdom.common;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;

class TrafficItemOverlay extends ItemizedOverlay
{
  public BusTrafficOverlayItem selectedItem;
  final TrafficMapLayer layer;

  public TrafficItemOverlay(TrafficMapLayer layer, Drawable marker, MapView mapView)
  {
    super(marker, mapView);this.layer = layer;
  }

  public boolean onTap(int index) {
    this.selectedItem = (BusTrafficOverlayItem)getItem(index);

    this.layer.mapView.getController().animateTo(this.selectedItem.getPoint());

    this.layer.titleText.setText(this.selectedItem.title);
    this.layer.infoText.setText(this.selectedItem.detail);

    Message message = new Message();
    message.what = 1;
    Bundle bundle = new Bundle();
    bundle.putString("context", this.selectedItem.title);
    bundle.putInt("lat", this.selectedItem.getPoint().getLatitudeE6());
    bundle.putInt("lon", this.selectedItem.getPoint().getLongitudeE6());
    message.setData(bundle);
    // handleMessage is called directly, so the message is processed at once on the calling thread
    // instead of being queued.
    this.layer.handler.handleMessage(message);

    this.layer.showDetailPanel();

    return true;
  }

  public boolean onTap(GeoPoint point, MapView mapView)
  {
    this.layer.hidePanel();
    return false;
  }
}
