/*
 * Main-thread dispatcher for ShowInMapActivity. StationQueryThread's codes 200, 202 and 201 either
 * draw the stations, or show a toast and close the screen two seconds later. The codes 1000, 1002,
 * 1003 and 1005 carry an index in arg1 or an object in obj, and they move the map, change the
 * selection or open other screens. An index in arg1 points into activity.stations, which must
 * match the order of activity.overlay's items.
 */
package com.zt.mobile.travelwisdom.cjcx;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.baidu.mapapi.map.MapPoi;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.zt.mobile.travelwisdom.cscx.CscxActivity;
import com.zt.mobile.travelwisdom.entity.MyPoiInfo;
import com.zt.mobile.travelwisdom.poi.PoiDetailActivity;
import com.zt.mobile.travelwisdom.poi.PoiDetailListActivity;
import com.zt.mobile.travelwisdom.util.MyUtils;

class ShowInMapHandler extends Handler {
    final ShowInMapActivity activity;

    public void handleMessage(Message message) {
        // The progress dialog is dismissed for every message, not only for the query results.
        MyUtils.dismissProcessDialog();
        if (message.what == 200) {
            activity.showStationsOnMap();
        } else if (message.what == 202) {
            MyUtils.showToast("\u672A\u67E5\u8BE2\u5230\u76F8\u5173\u4FE1\u606F\uFF01");
            activity.handler.postDelayed(new FinishOnNoResultRunnable(this), 2000L);
        } else if (message.what == 201) {
            MyUtils.showToast("\u6570\u636E\u83B7\u53D6\u5931\u8D25\uFF01");
            activity.handler.postDelayed(new FinishOnErrorRunnable(this), 2000L);
        } else if (message.what == 1000) {
            // arg1 indexes both activity.stations and the overlay's items, so the two lists must
            // stay in the same order.
            int index = message.arg1;
            GeoPoint point = new GeoPoint(((MyPoiInfo) activity.stations.get(index)).lat, ((MyPoiInfo) activity.stations.get(index)).lng);
            activity.mapController.animateTo(point);
            activity.overlay.selectedItem = (PoiOverlayItem) activity.overlay.getItem(index);
            activity.showPopup(activity.overlay.selectedItem.getTitle(), activity.overlay.selectedItem.getPoint(), 1);
            activity.poiSearcher.show();
        } else if (message.what == 1002) {
            // Hides the POI overlay and moves the poiSearcher selection to arg1 without moving the
            // map.
            activity.poiOverlay.hide();
            activity.poiSearcher.setSelectedIndex(message.arg1);
        } else if (message.what == 1003) {
            // arg1 decides what obj holds. A value of 1 means a MapPoi, which opens a list around
            // its point, passed in microdegrees. Any other value means a MyPoiInfo, which is
            // passed whole to the detail screen.
            if (message.arg1 == 1) {
                MapPoi mapPoi = (MapPoi) message.obj;
                Intent intent = new Intent(activity.context, PoiDetailListActivity.class);
                intent.putExtra("name", mapPoi.strText);
                intent.putExtra("lat", mapPoi.geoPt.getLatitudeE6());
                intent.putExtra("lng", mapPoi.geoPt.getLongitudeE6());
                activity.startActivity(intent);
            } else {
                MyPoiInfo poi = (MyPoiInfo) message.obj;
                Intent intent = new Intent(activity.context, PoiDetailActivity.class);
                intent.putExtra("data", poi);
                activity.startActivity(intent);
            }
        } else if (message.what == 1005) {
            // Opens CscxActivity with type 1 and the station's short name, position and city, all
            // taken from activity.stations at index arg1.
            MyPoiInfo station = (MyPoiInfo) activity.stations.get(message.arg1);
            Intent intent = new Intent(activity.context, CscxActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("address", station.shortname);
            intent.putExtra("lat", station.lat);
            intent.putExtra("lng", station.lng);
            intent.putExtra("city", station.city);
            activity.startActivity(intent);
        }
    }

    ShowInMapHandler(ShowInMapActivity activity) {
        super();
        this.activity = activity;
    }
}
