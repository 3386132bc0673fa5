/*
 * Map screen that draws one bus line from a line search result. showBusLine computes the bounding
 * box of every point on the route, passes it to the traffic event overlay and filters the bus
 * event overlay by line name. It then adds a tap overlay for the route and zooms to its span.
 * Finally it either jumps to the stop given by startIndex or centres the map on the box, and shows
 * the line name and service hours in the info panel. afterInit schedules the load task half a
 * second later; a tapped bus stop opens a detail list.
 */
package com.zt.mobile.travelwisdom.cscx_gj;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.zt.mobile.travelwisdom.common.OverlaysMapActivity;
import com.zt.mobile.travelwisdom.common.RouteTapOverlay;
import com.zt.mobile.travelwisdom.poi.PoiDetailListActivity;

import java.util.ArrayList;

public class BusLineMapActivity extends OverlaysMapActivity
{

    /**
     * Stop to open on, counted from 1, so a value of 3 shows step 2; 0 means no stop is chosen and
     * the map is centred on the box instead.
     */
    int startIndex;

    public BusLineMapActivity()
    {
    }

    void showBusLine(MKBusLineResult result)
    {
        currentRoute = result.getBusRoute();
        ArrayList points = currentRoute.getArrayPoints();
        // bounding box of all points on the line
        for(int i = 0; i < points.size(); i++)
        {
            for(int j = 0; j < ((ArrayList)points.get(i)).size(); j++)
            {
                int lat = ((GeoPoint)((ArrayList)points.get(i)).get(j)).getLatitudeE6();
                int lon = ((GeoPoint)((ArrayList)points.get(i)).get(j)).getLongitudeE6();
                // The first point seeds all four bounds, so later points are compared against real
                // coordinates rather than default field values.
                if(i == 0 && j == 0)
                {
                    minLon = lon;
                    maxLon = lon;
                    minLat = lat;
                    maxLat = lat;
                } else
                {
                    if(lat < minLat)
                        minLat = lat;
                    else
                    if(lat > maxLat)
                        maxLat = lat;
                    if(lon < minLon)
                        minLon = lon;
                    else
                    if(lon > maxLon)
                        maxLon = lon;
                }
            }

        }

        minPoint = new GeoPoint(minLat, minLon);
        maxPoint = new GeoPoint(maxLat, maxLon);
        // The filter uses the name up to the first '(', so "12(A-B)" filters on "12"; a name
        // without '(' is used whole.
        busEventOverlay.setLineFilter(result.getBusName().split("\\(")[0]);
        trafficEventOverlay.setBounds(minLat, minLon, maxLat, maxLon);
        routeType = 2;
        busLineOverlay = new RouteTapOverlay(this, this, mapView);
        busLineOverlay.setData(currentRoute);
        mapView.getOverlays().add(busLineOverlay);
        mapView.refresh();
        mapController.zoomToSpan(busLineOverlay.getLatSpanE6(), busLineOverlay.getLonSpanE6());
        // Step index -1 means no step is selected yet, which is why previous starts disabled and
        // next enabled.
        stepIndex = -1;
        prevButton.setEnabled(false);
        nextButton.setEnabled(true);
        prevButton.setVisibility(View.VISIBLE);
        nextButton.setVisibility(View.VISIBLE);
        if(startIndex != 0)
            showRouteStep(startIndex - 1, 0);
        else
            mapController.animateTo(new GeoPoint((maxLat + minLat) / 2, (maxLon + minLon) / 2));
        infoPanel.setTitle((new StringBuilder("\u516C\u4EA4\u7EBF\u8DEF\uFF1A")).append(result.getBusName()).toString());
        infoPanel.setSubtitle((new StringBuilder(String.valueOf(result.getStartTime()))).append(" -").append(result.getEndTime()).toString());
        infoPanel.setSubtitleVisible(true);
        infoPanel.setExtraVisible(false);
        infoPanel.setDetailVisible(false, null);
        infoPanel.show();
    }

    public void onPoiSelected(int index, String name, GeoPoint point)
    {
        Intent intent = new Intent(context, PoiDetailListActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("lat", point.getLatitudeE6());
        intent.putExtra("lng", point.getLongitudeE6());
        intent.putExtra("isBusStop", true);
        startActivity(intent);
    }

    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setTitleText("\u516C\u4EA4\u7EBF\u8DEF");
    }

    public void afterInit()
    {
        (new Handler()).postDelayed(new BusLineLoadTask(this), 500L);
    }

    public void initViews()
    {
        super.initViews();
        findViewById(0x7f0a013e).setVisibility(View.VISIBLE);
        findViewById(0x7f0a013d).setVisibility(View.GONE);
    }

}
