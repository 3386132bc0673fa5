/*
 * Map screen for one transit plan, opened either from a route search or from a bus event list.
 * initViews reads the intent first. With isGjsj set, it hides step navigation, takes the highlight
 * index and event data, and schedules a refresh, and afterInit then skips the route start.
 * Otherwise it reads the start location and any bus traffic, and schedules a redraw when traffic
 * is present. showRoutePlan takes the plan's step rows from RouteBusResultList.childLists and
 * builds their bounding box for the event overlays. It then draws the plan picked by BusLineMkId,
 * positions the map, and fills the info panel with the route, time, distance and taxi fare.
 */
package com.zt.mobile.travelwisdom.cscx_gj;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.baidu.mapapi.search.MKTransitRoutePlan;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.zt.mobile.travelwisdom.common.OverlaysMapActivity;
import com.zt.mobile.travelwisdom.common.TransitTapOverlay;
import com.zt.mobile.travelwisdom.entity.MyLocation;
import com.zt.mobile.travelwisdom.entity.RouteDetail;
import com.zt.mobile.travelwisdom.util.BMapUtil;

import java.util.ArrayList;

public class RouteBusMapActivity extends OverlaysMapActivity
{

    /**
     * Index of the event to highlight; -1 means none, and only then does showRoutePlan centre the
     * map on the box.
     */
    int highlightIndex;
    boolean fromEvent;
    int routeIndex;
    /**
     * Step to start on, counted from 1, read from the spoint extra; 0 means no step is chosen.
     */
    int startPoint;
    ArrayList busTraffic;
    MyLocation startLocation;

    public RouteBusMapActivity()
    {
        highlightIndex = -1;
        fromEvent = false;
        busTraffic = null;
        startLocation = null;
    }

    public void showRoutePlan(MKTransitRouteResult result)
    {
        routeType = 1;
        transitOverlay = new TransitTapOverlay(this, this, mapView);
        Intent intent = getIntent();
        int busLineIndex = intent.getIntExtra("BusLineMkId", 0);
        routeIndex = intent.getIntExtra("routeIndex", 0);
        startPoint = intent.getIntExtra("spoint", 0);
        // The step rows come from a static list on RouteBusResultList indexed by routeIndex, not
        // from the plan passed in.
        items = (ArrayList)RouteBusResultList.childLists.get(routeIndex);
        // bounding box of all points of the plan's steps
        boolean first = true;
        for(int j = 0; j < items.size(); j++)
            if(((RouteDetail)items.get(j)).steps.size() != 0)
            {
                for(int k = 0; k < ((RouteDetail)items.get(j)).steps.size(); k++)
                {
                    int lat = ((GeoPoint)((RouteDetail)items.get(j)).steps.get(k)).getLatitudeE6();
                    int lon = ((GeoPoint)((RouteDetail)items.get(j)).steps.get(k)).getLongitudeE6();
                    // The flag seeds the bounds from the first point found, so rows with no
                    // points, wherever they sit, leave the box unaffected.
                    if(first)
                    {
                        first = false;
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
        busEventOverlay.setViewportRect(minLat, minLon, maxLat, maxLon);
        trafficEventOverlay.setBounds(minLat, minLon, maxLat, maxLon);
        MKTransitRoutePlan plan = result.getPlan(busLineIndex);
        transitOverlay.setData(plan);
        mapView.getOverlays().add(transitOverlay);
        mapView.refresh();
        mapController.zoomToSpan(transitOverlay.getLatSpanE6(), transitOverlay.getLonSpanE6());
        stepIndex = -1;
        prevButton.setEnabled(false);
        nextButton.setEnabled(true);
        prevButton.setVisibility(View.VISIBLE);
        nextButton.setVisibility(View.VISIBLE);
        // A chosen start step takes priority. With none, the map is centred only when no event is
        // highlighted, so a highlighted event keeps its view.
        if(startPoint != 0)
            showRouteStep(startPoint - 1, 1);
        else
        if(highlightIndex < 0)
            mapController.animateTo(new GeoPoint((maxLat + minLat) / 2, (maxLon + minLon) / 2));
        // The taxi button is offered only when the start city name begins with a fixed prefix.
        if(startLocation.city.startsWith("\u6606\u660E"))
            setRightButton("\u6211\u8981\u6253\u8F66", new RouteStartLocationClickListener(this, result));
        // Each '_' in the plan content is shown as an arrow, so "A_B" becomes "A -> B".
        infoPanel.setTitle((new StringBuilder("\u516C\u4ea4\u65b9\u6848\uff1a")).append(plan.getContent().replace("_", " -> ")).toString());
        infoPanel.setSubtitle((new StringBuilder("\u7ea6")).append(BMapUtil.getTime(plan.getTime())).toString());
        infoPanel.setSubtitleVisible(true);
        infoPanel.setInfo(BMapUtil.getDistance(plan.getDistance()));
        infoPanel.setExtra((new StringBuilder("\u6253\u8f66\u7ea6")).append(result.getTaxiPrice()).append("\u5143").toString());
        infoPanel.setExtraVisible(true);
        infoPanel.show();
    }

    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
    }

    public void afterInit()
    {
        // In event mode, the runnable scheduled in initViews draws the map, so the route start is
        // skipped here.
        if(!fromEvent)
            (new Handler()).postDelayed(new RouteMapStartRunnable(this), 500L);
    }

    public void initViews()
    {
        super.initViews();
        findViewById(0x7f0a013e).setVisibility(View.VISIBLE);
        findViewById(0x7f0a013d).setVisibility(View.GONE);
        Intent intent = getIntent();
        fromEvent = intent.getBooleanExtra("isGjsj", false);
        // The isGjsj flag decides the mode, and returning early skips reading the start location
        // and traffic extras.
        if(fromEvent)
        {
            setTitleText("\u516c\u4ea4\u4e8b\u4ef6");
            prevButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.GONE);
            busEventOverlay.reset();
            highlightIndex = intent.getIntExtra("index", 0);
            busTraffic = (ArrayList)intent.getSerializableExtra("data");
            (new Handler()).postDelayed(new RouteMapRefreshRunnable(this), 500L);
            return;
        }
        setTitleText("\u516c\u4ea4\u65b9\u6848");
        if(intent.hasExtra("locStart"))
            startLocation = (MyLocation)intent.getSerializableExtra("locStart");
        if(intent.hasExtra("busTraffic"))
            busTraffic = (ArrayList)intent.getSerializableExtra("busTraffic");
        // Traffic from the intent hides one view, clears the event overlay and reads the index
        // with a default of -1, then redraws after 500 ms.
        if(busTraffic != null && busTraffic.size() > 0)
        {
            findViewById(0x7f0a013e).setVisibility(View.GONE);
            busEventOverlay.reset();
            highlightIndex = intent.getIntExtra("index", -1);
            (new Handler()).postDelayed(new RouteMapRedrawRunnable(this), 500L);
        }
    }

}
