/*
 * A map marker for one bus traffic event, which carries the event together with its display title
 * and detail text.
 */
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

  public BusTrafficOverlayItem(TrafficMapLayer layer, GeoPoint point, BusTraffic traffic)
  {
    // The base marker's title and snippet are left empty; the event's own texts are kept in title
    // and detail.
    super(point, "", "");
    this.layer = layer;this.title = traffic.traffictypename;
    // Each literal backslash followed by n in the info text becomes a real line break.
    this.detail = traffic.trafficinfo.replaceAll("\\\\n", "\n");
    this.traffic = traffic;
  }
}
