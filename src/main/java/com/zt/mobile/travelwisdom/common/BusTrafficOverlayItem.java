package com.zt.mobile.travelwisdom.common;

import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.zt.mobile.travelwisdom.entity.BusTraffic;

class BusTrafficOverlayItem extends OverlayItem
{
  public BusTraffic traffic;
  final TrafficMapLayer layer;
  public String title = null;

  public String detail = null;

  public BusTrafficOverlayItem(TrafficMapLayer paramTrafficMapLayer, GeoPoint paramGeoPoint, BusTraffic paramBusTraffic)
  {
    super(paramGeoPoint, "", "");
    this.layer = paramTrafficMapLayer;this.title = paramBusTraffic.traffictypename;
    this.detail = paramBusTraffic.trafficinfo.replaceAll("\\\\n", "\n");
    this.traffic = paramBusTraffic;
  }
}
