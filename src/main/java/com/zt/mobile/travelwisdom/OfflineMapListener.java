/*
 * Receives offline-map events from the map SDK for MainActivity. Only event type 4 is acted on:
 * any open offline prompt is replaced by an update prompt whose confirm button leads to
 * OfflineActivity. Other types and the state argument are ignored.
 */
package com.zt.mobile.travelwisdom;

import android.app.AlertDialog;

import com.baidu.mapapi.map.MKOfflineMapListener;

class OfflineMapListener implements MKOfflineMapListener {
    final MainActivity activity;

    OfflineMapListener(MainActivity activity)
    {
        this.activity = activity;
    }
 
	@Override
    public void onGetOfflineMapState( int type, int state ) {
        switch (type) {
        // 离线地图有更新时提示
        case 4:
        	// Dismissing first keeps a single prompt on screen, since offlineDialog is shared with
        	// MainActivity.initOfflineMap.
        	if( activity.offlineDialog != null )
        		activity.offlineDialog.dismiss();
        	// The cancel button has a null listener, so pressing it just closes the dialog.
        	activity.offlineDialog = new AlertDialog.Builder( activity.context ).setTitle("提示").setMessage("离线地图有更新，建议马上更新！")
	                .setPositiveButton("更新", new OfflineUpdateClickListener(this))
	                .setNegativeButton("取消", null).show();
            break;

        default:
            break;
        }
    }
}
