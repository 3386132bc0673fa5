/*
 * Acts on messages for ZbfwActivity, reading and changing the activity's shared fields directly:
 * pageIndex, requestedPage, poiResults, the panels and resultOverlay. msg.what picks the action.
 * Codes 100 to 102 drive paging, 200 to 202 report search outcomes, and the codes from 1000 up
 * react to taps on the list or the map. arg1 carries a result index and obj carries the tapped
 * POI. Every message first dismisses the progress dialog, so any code also ends a pending loading
 * state.
 */
package com.zt.mobile.travelwisdom.csfw;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.baidu.mapapi.map.MapPoi;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.cscx.CscxActivity;
import com.zt.mobile.travelwisdom.entity.MyPoiInfo;
import com.zt.mobile.travelwisdom.poi.PoiDetailActivity;
import com.zt.mobile.travelwisdom.poi.PoiDetailListActivity;
import com.zt.mobile.travelwisdom.util.MyUtils;

class ZbfwHandler extends Handler
{
	final ZbfwActivity activity;
	
	ZbfwHandler(ZbfwActivity zbfw){
		activity = zbfw;
	}
	
    public void handleMessage(Message msg)
    {
    	MyUtils.dismissProcessDialog();
    	int code = msg.what;
    	if (code == 200){
    		this.activity.showPoiOverlay();
    	}else if (code == 202){
    		MyUtils.showToast(R.string.no_resultdata);
    		if (this.activity.poiListPanel != null){
	    		// Even when there is no data, the list panel is still asked to load the current
	    		// page position.
	    		this.activity.poiListPanel.onPageLoaded(this.activity.requestedPage, this.activity.pageIndex);		
    		}
    	}else if (code == 201){
    		if (this.activity.poiListPanel != null){
    			this.activity.poiListPanel.onPageLoadFailed(this.activity.requestedPage, this.activity.pageIndex);
    		}	
    	}else if (code == 1000){//poiListView点击，定位到地图上某个点
			int index = msg.arg1;
			// arg1 indexes both poiResults and resultOverlay's items, so the two must hold results
			// in the same order.
			GeoPoint gp = new GeoPoint( ((MyPoiInfo)this.activity.poiResults.get(index)).lat, ((MyPoiInfo)this.activity.poiResults.get(index)).lng );
			this.activity.mapController.animateTo( gp );
			
			this.activity.resultOverlay.selectedItem = (PoiMarkerItem)this.activity.resultOverlay.getItem(index);
			this.activity.showPopup( this.activity.resultOverlay.selectedItem.getTitle(),
					                    this.activity.resultOverlay.selectedItem.getPoint() , 1);
			
			this.activity.poiMapPanel.show();
		}else if (code == 1001){// 打开结果列表
			
			this.activity.poiListPanel.openDrawer();
			
		}else if (code == 1002){
			this.activity.poiOverlay.hide();
			int index = msg.arg1;
			
			
			this.activity.poiMapPanel.setSelectedIndex(index);
		}else if (code == 101){
			// Previous page. With pageIndex 3: if typeId is below 5, requestedPage becomes 1
			// and the pager jumps there; otherwise it becomes 2 and the result view is rebuilt for
			// 2.
			if (this.activity.typeId < 5)
			{
				this.activity.requestedPage = this.activity.pageIndex-2;
				this.activity.search.goToPoiPage(this.activity.requestedPage);
			} else {
				this.activity.requestedPage = this.activity.pageIndex-1;
				this.activity.requestServiceData(this.activity.requestedPage);
			}			
		}else if (code == 102){
			// Next page. With pageIndex 3: if typeId is below 5, the pager goes to 3; otherwise
			// requestedPage becomes 4 and the result view is rebuilt for 4.
			if (this.activity.typeId < 5){
				this.activity.requestedPage = this.activity.pageIndex;
				this.activity.search.goToPoiPage(this.activity.requestedPage);
			} else {
				this.activity.requestedPage = this.activity.pageIndex+1;
				this.activity.requestServiceData(this.activity.requestedPage);
			}
		}else if (code == 100){
			// Resets to the first page with nothing selected, the same reset that ZbfwSearchTask
			// performs for typeIds of 5 and above.
			this.activity.pageIndex = 1;
			this.activity.requestedPage = -1;		
			this.activity.requestServiceData(this.activity.pageIndex);
		}else if (code == 1003){// 点击地图POI，跳转对应的POI详情页面
			// arg1 值为 1， 表示MapPoi，否则表示MyPoiInfo
			if (msg.arg1 == 1){
				MapPoi poi = (MapPoi)msg.obj;
				Intent intent = new Intent(this.activity.context, PoiDetailListActivity.class);
				intent.putExtra("name", poi.strText);
				// The E6 getters give coordinates as whole numbers of microdegrees (degrees times
				// one million).
				intent.putExtra("lat", poi.geoPt.getLatitudeE6());
				intent.putExtra("lng", poi.geoPt.getLongitudeE6());
				this.activity.startActivity(intent);
				
				
			}else {
				MyPoiInfo info = (MyPoiInfo)msg.obj;
				Intent intent = new Intent(this.activity.context, PoiDetailActivity.class);
				intent.putExtra("data", info);
				this.activity.startActivity(intent);
			}
			
		}else if (code == 1005){
			// arg1 picks a result from poiResults, and that result's short name, coordinates and
			// city open CscxActivity with type 1.
			MyPoiInfo poiInfo = (MyPoiInfo)this.activity.poiResults.get(msg.arg1);
			Intent intent = new Intent( this.activity.context, CscxActivity.class );
			intent.putExtra("type", 1);
			intent.putExtra("address", poiInfo.shortname);
			intent.putExtra("lat", poiInfo.lat);
			intent.putExtra("lng", poiInfo.lng);
			intent.putExtra("city", poiInfo.city);
			this.activity.startActivity(intent);
		}
    }
}
