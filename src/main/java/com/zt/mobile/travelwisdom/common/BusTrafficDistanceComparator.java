/*
 * Sorts bus traffic items nearest first by the distance stored as text in other1.
 */
package com.zt.mobile.travelwisdom.common;

import com.zt.mobile.travelwisdom.entity.BusTraffic;

import java.util.Comparator;

class BusTrafficDistanceComparator
  implements Comparator
{
  final TrafficMapLayer layer;

  BusTrafficDistanceComparator(TrafficMapLayer layer)
  {
    this.layer = layer;
  }

  public int compare(Object first, Object second)
  {
    return compareDistance((BusTraffic)first, (BusTraffic)second);
  }

  public int compareDistance(BusTraffic first, BusTraffic second)
  {
    // other1 is parsed on every comparison, so it must hold a number. For example, "1.5" sorts
    // before "12", and equal values compare as 0.
    double firstDistance = Double.parseDouble(first.other1);
    double secondDistance = Double.parseDouble(second.other1);
    if (firstDistance == secondDistance)
      return 0;
    if (firstDistance > secondDistance)
      return 1;
    return -1;
  }
}
