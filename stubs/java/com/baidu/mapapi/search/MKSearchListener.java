// Stand-in for the map SDK's MKSearchListener: receives the answers of MKSearch.
package com.baidu.mapapi.search;

/**
 * Every callback passes an int error code; three pass a type too.
 */
public interface MKSearchListener {
	void onGetPoiDetailSearchResult(int type, int error);

	void onGetAddrResult(MKAddrInfo res, int error);

	void onGetBusDetailResult(MKBusLineResult res, int error);

	void onGetDrivingRouteResult(MKDrivingRouteResult res, int error);

	void onGetPoiResult(MKPoiResult res, int type, int error);

	void onGetTransitRouteResult(MKTransitRouteResult res, int error);

	void onGetWalkingRouteResult(MKWalkingRouteResult res, int error);

	void onGetShareUrlResult(MKShareUrlResult res, int type, int error);

	void onGetSuggestionResult(MKSuggestionResult res, int error);
}
