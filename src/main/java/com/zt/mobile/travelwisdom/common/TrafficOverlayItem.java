/*
 * Map marker for one Traffic record. It keeps the record's type name as title, its info text as
 * snippet and the record itself, which the overlay and the list button read back.
 */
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

  public TrafficOverlayItem(TrafficOverlayManager owner, GeoPoint point, Traffic traffic)
  {
    super( point, "", "");
    this.owner = owner;
    this.title = traffic.traffictypename;
    this.snippet = traffic.trafficinfo;
    this.traffic = traffic;
  }
}
