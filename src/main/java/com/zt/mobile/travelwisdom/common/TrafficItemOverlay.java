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

  public TrafficItemOverlay(TrafficMapLayer paramTrafficMapLayer, Drawable paramDrawable, MapView paramMapView)
  {
    super(paramDrawable, paramMapView);this.layer = paramTrafficMapLayer;
  }

  public boolean onTap(int paramInt) {
    this.selectedItem = ((BusTrafficOverlayItem)getItem(paramInt));

    this.layer.mapView.getController().animateTo(this.selectedItem.getPoint());

    this.layer.titleText.setText(this.selectedItem.title);
    this.layer.infoText.setText(this.selectedItem.detail);

    Message localMessage = new Message();
    localMessage.what = 1;
    Bundle localBundle = new Bundle();
    localBundle.putString("context", this.selectedItem.title);
    localBundle.putInt("lat", this.selectedItem.getPoint().getLatitudeE6());
    localBundle.putInt("lon", this.selectedItem.getPoint().getLongitudeE6());
    localMessage.setData(localBundle);
    this.layer.handler.handleMessage(localMessage);

    this.layer.showDetailPanel();

    return true;
  }

  public boolean onTap(GeoPoint paramGeoPoint, MapView paramMapView)
  {
    this.layer.hidePanel();
    return false;
  }
}
