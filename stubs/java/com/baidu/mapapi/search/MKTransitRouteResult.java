// Stand-in for the map SDK's MKTransitRouteResult: the bus plans from start to end.
package com.baidu.mapapi.search;

public class MKTransitRouteResult extends RouteResult<MKTransitRoutePlan> {
}
