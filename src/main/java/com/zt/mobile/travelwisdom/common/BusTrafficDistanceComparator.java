package com.zt.mobile.travelwisdom.common;

import com.zt.mobile.travelwisdom.entity.BusTraffic;

import java.util.Comparator;

class BusTrafficDistanceComparator
  implements Comparator
{
  final TrafficMapLayer layer;

  BusTrafficDistanceComparator(TrafficMapLayer paramTrafficMapLayer)
  {
    this.layer = paramTrafficMapLayer;
  }

  public int compare(Object paramObject1, Object paramObject2)
  {
    return compareDistance((BusTraffic)paramObject1, (BusTraffic)paramObject2);
  }

  public int compareDistance(BusTraffic paramBusTraffic1, BusTraffic paramBusTraffic2)
  {
    double d1 = Double.parseDouble(paramBusTraffic1.other1);
    double d2 = Double.parseDouble(paramBusTraffic2.other1);
    if (d1 == d2)
      return 0;
    if (d1 > d2)
      return 1;
    return -1;
  }
}
