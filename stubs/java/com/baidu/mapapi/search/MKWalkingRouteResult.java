// Stand-in for the map SDK's MKWalkingRouteResult: the walking plans from start to end.
package com.baidu.mapapi.search;

public class MKWalkingRouteResult extends RouteResult<MKRoutePlan> {
}
