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
        MyUtils.dismissProcessDialog();
        if (message.what == 200) {
            activity.showStationsOnMap();
        } else if (message.what == 202) {
            MyUtils.showToast("\u672A\u67E5\u8BE2\u5230\u76F8\u5173\u4FE1\u606F\uFF01");
            activity.handler2.postDelayed(new FinishOnNoResultRunnable(this), 2000L);
        } else if (message.what == 201) {
            MyUtils.showToast("\u6570\u636E\u83B7\u53D6\u5931\u8D25\uFF01");
            activity.handler2.postDelayed(new FinishOnErrorRunnable(this), 2000L);
        } else if (message.what == 1000) {
            int i1 = message.arg1;
            GeoPoint geopoint = new GeoPoint(((MyPoiInfo) activity.stations.get(i1)).lat, ((MyPoiInfo) activity.stations.get(i1)).lng);
            activity.mapController.animateTo(geopoint);
            activity.overlay.selectedItem = (PoiOverlayItem) activity.overlay.getItem(i1);
            activity.showPopup(activity.overlay.selectedItem.getTitle(), activity.overlay.selectedItem.getPoint(), 1);
            activity.poiSearcher.show();
        } else if (message.what == 1002) {
            activity.poiOverlay.hide();
            activity.poiSearcher.setSelectedIndex(message.arg1);
        } else if (message.what == 1003) {
            if (message.arg1 == 1) {
                MapPoi mappoi = (MapPoi) message.obj;
                Intent intent = new Intent(activity.context, PoiDetailListActivity.class);
                intent.putExtra("name", mappoi.strText);
                intent.putExtra("lat", mappoi.geoPt.getLatitudeE6());
                intent.putExtra("lng", mappoi.geoPt.getLongitudeE6());
                activity.startActivity(intent);
            } else {
                MyPoiInfo mypoiinfo = (MyPoiInfo) message.obj;
                Intent intent1 = new Intent(activity.context, PoiDetailActivity.class);
                intent1.putExtra("data", mypoiinfo);
                activity.startActivity(intent1);
            }
        } else if (message.what == 1005) {
            MyPoiInfo mypoiinfo1 = (MyPoiInfo) activity.stations.get(message.arg1);
            Intent intent2 = new Intent(activity.context, CscxActivity.class);
            intent2.putExtra("type", 1);
            intent2.putExtra("address", mypoiinfo1.shortname);
            intent2.putExtra("lat", mypoiinfo1.lat);
            intent2.putExtra("lng", mypoiinfo1.lng);
            intent2.putExtra("city", mypoiinfo1.city);
            activity.startActivity(intent2);
        }
    }

    ShowInMapHandler(ShowInMapActivity showinmapactivity) {
        super();
        activity = showinmapactivity;
    }
}
