/*
 * Applies a choice from a dialog of candidate places. When selectType is 0, the start node, start
 * location and start text take the chosen place; any other value updates the end ones instead. A
 * new search then starts. The tapped index selects from the same list the dialog was built from.
 */
package com.zt.mobile.travelwisdom.cscx_gj;

import android.content.DialogInterface;

import com.baidu.mapapi.search.MKPoiInfo;

import java.util.ArrayList;

class PoiSelectionListener implements DialogInterface.OnClickListener {
    final RouteBusResultList owner;
    private final ArrayList pois;
    private final int selectType;

    PoiSelectionListener(RouteBusResultList activity, ArrayList poiList, int type) {
        this.owner = activity;
        this.pois = poiList;
        this.selectType = type;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The dialog is closed before the owner's fields change or the search begins.
        dialog.dismiss();
        MKPoiInfo poi = (MKPoiInfo) this.pois.get(which);
        if (this.selectType == 0) {
            this.owner.startNode.name = poi.name;
            this.owner.startNode.pt = poi.pt;
            this.owner.startLocation.name = poi.name;
            this.owner.startLocation.lat = poi.pt.getLatitudeE6();
            this.owner.startLocation.lng = poi.pt.getLongitudeE6();
            this.owner.startText.setText(poi.name);
            // A place with an empty city gets RouteBusResultList.city instead.
            if (!"".equals(poi.city)) {
                this.owner.startLocation.city = poi.city;
            } else {
                this.owner.startLocation.city = RouteBusResultList.city;
            }
        } else {
            this.owner.endNode.name = poi.name;
            this.owner.endNode.pt = poi.pt;
            this.owner.endLocation.name = poi.name;
            this.owner.endLocation.lat = poi.pt.getLatitudeE6();
            this.owner.endLocation.lng = poi.pt.getLongitudeE6();
            this.owner.endText.setText(poi.name);
            if (!"".equals(poi.city)) {
                this.owner.endLocation.city = poi.city;
            } else {
                this.owner.endLocation.city = RouteBusResultList.city;
            }
        }
        // The search runs after either endpoint changes, once all its fields are updated.
        this.owner.startSearch();
    }
}
