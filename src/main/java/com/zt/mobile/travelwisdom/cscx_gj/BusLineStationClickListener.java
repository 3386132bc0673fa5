/*
 * Starts the bus line result screen for the line shown in one station grid cell. It passes this
 * cell's line name and the city of the grid's group.
 */
package com.zt.mobile.travelwisdom.cscx_gj;

import android.content.Intent;
import android.view.View;

class BusLineStationClickListener implements View.OnClickListener {
    final StationGridAdapter gridAdapter;
    private final String lineName;

    BusLineStationClickListener(StationGridAdapter adapter, String lineName) {
        this.gridAdapter = adapter;
        this.lineName = lineName;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(gridAdapter.owner.context, BusLineResultList.class);
        // The city comes from the group item at the grid's groupIndex. That index must still match
        // the owner station adapter's group list when the cell is tapped.
        intent.putExtra("city", ((SiteGroupItem) gridAdapter.owner.stationAdapter.groups.get(gridAdapter.groupIndex)).city);
        intent.putExtra("line", this.lineName);
        gridAdapter.owner.startActivity(intent);
    }
}
