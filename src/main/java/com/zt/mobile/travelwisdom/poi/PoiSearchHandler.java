/*
 * Dispatches the numbered messages that drive the search screen: result display, empty and failed
 * loads, item selection, drawer opening, paging, and jumps to detail and other screens. It reads
 * and writes PoiSearchActivity's shared state (pageIndex, requestedPage, searchMode, poiList,
 * resultOverlay) on the main thread. Each message first dismisses the progress dialog, including
 * messages that start a new request.
 */
package com.zt.mobile.travelwisdom.poi;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.baidu.mapapi.map.MapPoi;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.zt.mobile.travelwisdom.cscx.CscxActivity;
import com.zt.mobile.travelwisdom.entity.MyPoiInfo;
import com.zt.mobile.travelwisdom.util.MyUtils;

class PoiSearchHandler extends Handler {
	
	final PoiSearchActivity activity;
	
	
	PoiSearchHandler(PoiSearchActivity activity){
		this.activity = activity;
	}
	
	
	@Override
	public void handleMessage(Message msg) {
		MyUtils.dismissProcessDialog();
		int what = msg.what;
		if(what==200){
			activity.showPoiResults();
		}else if(what==202){
			MyUtils.showToast(2131165226);
			if(activity.filterPanel!=null){
				// Code 202 shows the no-result toast and tells the filter panel which page was
				// requested and which is still shown.
				activity.filterPanel.onPageLoaded(activity.requestedPage, activity.pageIndex);
			}
		}else if(what==201){
			if(activity.filterPanel!=null){
				activity.filterPanel.onPageLoadFailed(activity.requestedPage, activity.pageIndex);
			}
		}else if(what==1000){
			// arg1 indexes poiList and the overlay items together, since both are built from
			// poiList in the same order.
			int index = msg.arg1;
			GeoPoint gp = new GeoPoint(activity.poiList.get(index).lat, activity.poiList.get(index).lng);
			activity.mapController.animateTo(gp);
			
			// Marks that item as selected and opens its popup at the marker with its title.
			activity.resultOverlay.selectedItem = (PoiOverlayItem)activity.resultOverlay.getItem(index);
	    	activity.showPopup(activity.resultOverlay.selectedItem.getTitle(), activity.resultOverlay.selectedItem.getPoint(), 1);
	    	activity.listPanel.show();
		}else if(what==1001){
			activity.filterPanel.openDrawer();
		}else if(what==1002){
			// Hides the base class's selection overlay before moving the list selection to arg1.
			activity.poiOverlay.hide();
			activity.listPanel.setSelectedIndex(msg.arg1);
		}else if(what==101){
			// Modes below 5 page through the SDK, whose pages are zero-based: with pageIndex 3
			// (SDK page 2) the previous page is 1. Higher modes use one-based searchPage, so the
			// previous page is pageIndex - 1.
			if(activity.searchMode<5){
				activity.requestedPage = activity.pageIndex - 2;
	    		activity.search.goToPoiPage(activity.requestedPage);
			}else{
				activity.requestedPage = activity.pageIndex - 1;
	    		activity.searchPage(activity.requestedPage);
			}
		}else if(what==102){
			// Next page: the SDK index equals the one-based pageIndex, e.g. pageIndex 3 requests
			// SDK page 3, the fourth page; other modes ask searchPage for pageIndex + 1.
			if(activity.searchMode<5){
				activity.requestedPage = activity.pageIndex;
	    		activity.search.goToPoiPage(activity.requestedPage);
			}else{
				activity.requestedPage = activity.pageIndex + 1;
	    		activity.searchPage(activity.requestedPage);
			}
		}else if(what==100){
			// Restarts from page 1 with requestedPage -1, so a failure is handled like a fresh
			// search.
			activity.pageIndex = 1;
			activity.requestedPage = -1;
			activity.searchPage(1);
		}else if(what==1003){
			// arg1 of 1 carries a map POI in obj, sent as name and E6 coordinates to the detail
			// list; any other arg1 carries a MyPoiInfo passed whole to the detail screen.
			if(msg.arg1==1){//跳转到POI详情列表窗口
				MapPoi poi = (MapPoi)msg.obj;
				Intent intent = new Intent(activity.context,PoiDetailListActivity.class);
				intent.putExtra("name", poi.strText);
				intent.putExtra("lat", poi.geoPt.getLatitudeE6());
				intent.putExtra("lng", poi.geoPt.getLongitudeE6());
				activity.startActivity(intent);
			}else{
				MyPoiInfo poi = (MyPoiInfo)msg.obj;
				//跳转到POI详情Activity
				Intent intent = new Intent(activity.context,PoiDetailActivity.class);
				intent.putExtra("data", poi);
				activity.startActivity(intent);
			}
		}else if(what==1005){
			// arg1 indexes poiList; the item's short name, coordinates and city go to CscxActivity
			// with type 1.
			MyPoiInfo poi = activity.poiList.get(msg.arg1);
			
			Intent intent = new Intent(activity.context,CscxActivity.class);
			intent.putExtra("type", 1);
			intent.putExtra("address", poi.shortname);
			intent.putExtra("lat", poi.lat);
	    	intent.putExtra("lng", poi.lng);
	    	intent.putExtra("city", poi.city);
	    	activity.startActivity(intent);
		}
		
	}
	
}
