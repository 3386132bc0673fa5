// Stand-in for the map SDK's MKDrivingRouteResult: the driving plans from start to end.
package com.baidu.mapapi.search;

public class MKDrivingRouteResult extends RouteResult<MKRoutePlan> {
}
