package com.zt.mobile.travelwisdom.common;

import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.zt.mobile.travelwisdom.entity.Traffic;

class TrafficOverlayItem extends OverlayItem
{
  public String title = null;
  public String snippet = null;
  public Traffic traffic = null;

  final TrafficOverlayManager owner;

  public TrafficOverlayItem(TrafficOverlayManager paramOwner, GeoPoint paramGeoPoint, Traffic paramTraffic)
  {
    super( paramGeoPoint, "", "");
    this.owner = paramOwner;
    this.title = paramTraffic.traffictypename;
    this.snippet = paramTraffic.trafficinfo;
    this.traffic = paramTraffic;
  }
}
