/*
 * Receives each Baidu search callback and forwards it, with its arguments unchanged, to the
 * matching method on BaiduMapActivity. All result handling lives in the activity, and this
 * listener keeps no state.
 */
package com.zt.mobile.travelwisdom.common;

import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKShareUrlResult;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;

/**
 * 搜索结果监听类
 */
class SearchResultListener implements MKSearchListener {
	final BaiduMapActivity activity;

	SearchResultListener(BaiduMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGetPoiDetailSearchResult(int type, int iError) {
		activity.onGetPoiDetailSearchResult(type, iError);
	}

	@Override
	public void onGetAddrResult(MKAddrInfo res, int error) {
		activity.onGetAddrResult(res, error);
	}

	@Override
	public void onGetBusDetailResult(MKBusLineResult result, int iError) {
		// Bus line details arrive as onGetBusDetailResult but are handed to the activity's
		// onGetBusLineResult.
		activity.onGetBusLineResult(result, iError);
	}

	@Override
	public void onGetDrivingRouteResult(MKDrivingRouteResult res, int error) {
		activity.onGetDrivingRouteResult(res, error);
	}

	@Override
	public void onGetPoiResult(MKPoiResult res, int type, int error) {
		activity.onGetPoiResult(res, type, error);
	}

	@Override
	public void onGetTransitRouteResult(MKTransitRouteResult res, int error) {
		activity.onGetTransitRouteResult(res, error);
	}

	@Override
	public void onGetWalkingRouteResult(MKWalkingRouteResult res, int error) {
		activity.onGetWalkingRouteResult(res, error);
	}

	@Override
	public void onGetShareUrlResult(MKShareUrlResult result, int type, int error) {
		activity.onGetShareUrlResult(result, type, error);
	}

	@Override
	public void onGetSuggestionResult(MKSuggestionResult result, int error) {
		activity.onGetSuggestionResult(result, error);
	}
}
