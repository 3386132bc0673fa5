/*
 * Map screen that draws one route from a map search result and lets the user step through it with
 * previous and next buttons. Each result callback builds an overlay, adds it to the map, zooms to
 * it, resets stepIndex to -1 and enables only the next button. nodeClick then moves through steps
 * with showStep for driving and walking routes, or with showTransitStep for transit plans.
 * routeType decides which of those two step sources is used. The prev/next views must be found in
 * initViews before any result callback runs.
 */
package com.zt.mobile.travelwisdom.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKRoute;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.entity.RouteDetail;
import com.zt.mobile.travelwisdom.poi.PoiFilterPanel;
import com.zt.mobile.travelwisdom.util.MyUtils;

import java.util.ArrayList;

public class OverlaysMapActivity extends BaiduMapActivity {

    /**
     * Read once in onCreate, so a change only takes effect if made before that call.
     */
    public int contentLayoutId = 2130903061;
    public ImageView prevButton = null;
    public ImageView nextButton = null;
    /**
     * -2 means no route has been loaded yet, and nodeClick ignores clicks then. Every result
     * callback sets it to -1, meaning a route is shown with no step chosen.
     */
    public int stepIndex = -2;
    public MKRoute currentRoute = null;
    public RouteTapOverlay busLineOverlay = null;
    public TransitTapOverlay transitOverlay = null;
    public int routeType = -1;// 0：driving，1：transit，2：walking or bus line
    /**
     * Bounding box of the route points in microdegrees. Only the walking and driving callbacks
     * fill it, so after a bus-line or transit result it keeps older values.
     */
    public int minLat = 0, minLon = 0, maxLat = 0, maxLon = 0;
    public GeoPoint minPoint, maxPoint;
    public PoiFilterPanel poiHelper;
    public RoadRescuePanel infoPanel;
    public ArrayList<?> items;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must precede any result callback because the callbacks touch prevButton and
        // nextButton. afterInit runs last so a subclass hook sees every view and the map ready.
        super.onCreate(savedInstanceState);
        setContentView(contentLayoutId);
        initMapView();
        registerMapListeners();
        startLocation();
        initPopup();
        initViews();
        initMap();
        afterInit();
    }

    private void initMap() {

    }

    /**
     * Empty hook for subclasses, called at the end of onCreate.
     */
    public void afterInit() {

    }

    public void initViews() {
        prevButton = (ImageView) findViewById(R.id.prev_button);
        nextButton = (ImageView) findViewById(R.id.next_button);
        infoPanel = new RoadRescuePanel(this);
    }

    @Override
    public void onGetWalkingRouteResult(MKWalkingRouteResult res, int error) {
        if (error == 0 && res != null) {
            // Uses only the first route of the first plan.
            currentRoute = res.getPlan(0).getRoute(0);
            ArrayList<ArrayList<GeoPoint>> bounds = currentRoute.getArrayPoints();
            // bounding box of all route points
            for (int i = 0; i < bounds.size(); i++) {
                for (int j = 0; j < bounds.get(i).size(); j++) {
                    final int currentLat = bounds.get(i).get(j).getLatitudeE6();
                    final int currentLon = bounds.get(i).get(j).getLongitudeE6();
                    // The first point seeds both min and max; later points widen the box. Example:
                    // latitudes 30100000, 30050000, 30200000 give min 30050000 and max 30200000.
                    // The else-if is sound because min never exceeds max after seeding.
                    if (i == 0 && j == 0) {
                        minLat = maxLat = currentLat;
                        minLon = maxLon = currentLon;
                    } else {
                        if (currentLat < minLat) minLat = currentLat;
                        else if (currentLat > maxLat) maxLat = currentLat;
                        if (currentLon < minLon) minLon = currentLon;
                        else if (currentLon > maxLon) maxLon = currentLon;

                    }
                }
            }
            minPoint = new GeoPoint(minLat, minLon);
            maxPoint = new GeoPoint(maxLat, maxLon);
            routeType = 2;
            busLineOverlay = new RouteTapOverlay(this, this, mapView);
            busLineOverlay.setData(currentRoute);
            mapView.getOverlays().add(busLineOverlay);
            mapView.refresh();

            mapController.zoomToSpan(busLineOverlay.getLatSpanE6(), busLineOverlay.getLonSpanE6());
            // The center is the box midpoint, e.g. (30050000 + 30200000) / 2 = 30125000. Sums of
            // microdegree values stay below int overflow because longitudes are at most 180000000.
            mapController.animateTo(new GeoPoint((maxLat + minLat) / 2, (maxLon + minLon) / 2));
            mapView.refresh();
            // -1 makes the first next click land on step 0, through the clamp in showStep.
            stepIndex = -1;
            prevButton.setEnabled(false);
            nextButton.setEnabled(true);
            prevButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);
        } else {
            showErrorAndExit();
        }

    }

    @Override
    public void onGetBusLineResult(MKBusLineResult result, int iError) {
        if (iError == 0 && result != null) {
            // A bus line gives its route directly, so no bounding box is computed. routeType 2
            // shares the route-step path with walking.
            currentRoute = result.getBusRoute();
            routeType = 2;
            busLineOverlay = new RouteTapOverlay(this, this, mapView);
            busLineOverlay.setData(currentRoute);
            mapView.getOverlays().add(busLineOverlay);
            mapView.refresh();
            mapController.zoomToSpan(busLineOverlay.getLatSpanE6(), busLineOverlay.getLonSpanE6());
            Intent i = getIntent();
            int centerLat = i.getIntExtra("centerLat", 0);
            // Moves to the first station only when the intent has no non-zero "centerLat".
            // Otherwise the view stays where zoomToSpan left it.
            if (centerLat == 0)
                mapController.animateTo(result.getStation(0).getPoint());

            stepIndex = -1;
            prevButton.setEnabled(false);
            nextButton.setEnabled(true);
            prevButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);

        } else {
            showErrorAndExit();
        }
    }

    @Override
    public void onGetDrivingRouteResult(MKDrivingRouteResult res, int error) {

        if (error == 0 && res != null) {
            currentRoute = res.getPlan(0).getRoute(0);
            ArrayList<ArrayList<GeoPoint>> bounds = currentRoute.getArrayPoints();
            for (int i = 0; i < bounds.size(); i++) {
                for (int j = 0; j < bounds.get(i).size(); j++) {
                    final int currentLat = bounds.get(i).get(j).getLatitudeE6();
                    final int currentLon = bounds.get(i).get(j).getLongitudeE6();
                    if (i == 0 && j == 0) {
                        minLat = maxLat = currentLat;
                        minLon = maxLon = currentLon;
                    } else {
                        if (currentLat < minLat) minLat = currentLat;
                        else if (currentLat > maxLat) maxLat = currentLat;
                        if (currentLon < minLon) minLon = currentLon;
                        else if (currentLon > maxLon) maxLon = currentLon;

                    }

                }
            }
            minPoint = new GeoPoint(minLat, minLon);
            maxPoint = new GeoPoint(maxLat, maxLon);
            // Same flow as walking, but with routeType 0 and no refresh after animateTo.
            routeType = 0;
            busLineOverlay = new RouteTapOverlay(this, this, mapView);
            busLineOverlay.setData(currentRoute);
            mapView.getOverlays().add(busLineOverlay);
            mapView.refresh();
            mapController.zoomToSpan(busLineOverlay.getLatSpanE6(), busLineOverlay.getLonSpanE6());
            mapController.animateTo(new GeoPoint(
                    (maxLat + minLat) / 2, (maxLon + minLon) / 2));
            stepIndex = -1;
            prevButton.setEnabled(false);
            nextButton.setEnabled(true);
            prevButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);

        } else {
            showErrorAndExit();
        }
    }

    @Override
    public void onGetTransitRouteResult(MKTransitRouteResult res, int error) {
        if (error == 0 && res != null) {
            // currentRoute is left untouched. Transit steps come from transitOverlay's items
            // instead.
            routeType = 1;
            transitOverlay = new TransitTapOverlay(this, this, mapView);
            transitOverlay.setData(res.getPlan(0));
            mapView.getOverlays().add(transitOverlay);
            mapView.refresh();
            mapController.zoomToSpan(transitOverlay.getLatSpanE6(), transitOverlay.getLonSpanE6());
            Intent i = getIntent();
            int centerLat = i.getIntExtra("centerLat", 0);
            if (centerLat == 0)
                mapController.animateTo(res.getStart().pt);

            stepIndex = -1;
            prevButton.setEnabled(false);
            nextButton.setEnabled(true);
            prevButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);

        } else {
            showErrorAndExit();
        }
    }

    /**
     * Shows an error toast and closes the screen. Every failed or null search result ends here.
     */
    public void showErrorAndExit() {
        MyUtils.showToast(R.string.invalid_result);
        finish();
    }

    /**
     * Clamps the step into range, for example 7 with 5 steps gives 4 and -1 gives 0. It then
     * centers on that step and shows its text in a popup of type 3, which nodeClick checks to tell
     * whether a step popup is open. The buttons are enabled only where a further step exists.
     */
    public void showStep(int step) {

        if (step < 0) {
            stepIndex = 0;
        } else if (step >= currentRoute.getNumSteps()) {
            stepIndex = currentRoute.getNumSteps() - 1;
        } else {
            stepIndex = step;
        }
        mapView.getController().animateTo(currentRoute.getStep(stepIndex).getPoint());
        resetOverlays();
        clearSearchResult();
        showPopup(currentRoute.getStep(stepIndex).getContent(),
                currentRoute.getStep(stepIndex).getPoint(), 3);
        if (stepIndex <= 0) {
            prevButton.setEnabled(false);
        } else {
            prevButton.setEnabled(true);
        }
        if (stepIndex >= currentRoute.getNumSteps() - 1) {
            nextButton.setEnabled(false);
        } else {
            nextButton.setEnabled(true);
        }
    }

    /**
     * Only routeType 0 uses the route steps. Every other value, 2 included, goes to the transit
     * overlay.
     */
    public void showRouteStep(int step, int routeType) {
        if (routeType == 0) {
            showStep(step);
        } else {
            showTransitStep(step);
        }
    }

    /**
     * Clamps just like showStep but counts transitOverlay items. The last item gets the fixed
     * label 终点 (end point). Every other index takes endName from the RouteDetail at the same
     * position in items, so items must hold at least count - 1 RouteDetail objects.
     */
    public void showTransitStep(int step) {
        int count = transitOverlay.getAllItem().size();
        if (step < 0) {
            stepIndex = 0;
        } else if (step >= count) {
            stepIndex = count - 1;
        } else {
            stepIndex = step;
        }
        mapController.animateTo(transitOverlay.getItem(stepIndex).getPoint());
        resetOverlays();
        clearSearchResult();
        if (stepIndex >= count - 1) {
            showPopup("终点", transitOverlay.getItem(stepIndex).getPoint(), 3);
        } else {
            showPopup(((RouteDetail) items.get(stepIndex)).endName, transitOverlay.getItem(stepIndex)
                    .getPoint(), 3);
        }
        if (stepIndex <= 0) {
            prevButton.setEnabled(false);
        } else {
            prevButton.setEnabled(true);
        }
        if (stepIndex >= count - 1) {
            nextButton.setEnabled(false);
        } else {
            nextButton.setEnabled(true);
        }

    }

    /**
     * If no step popup is open, any button press first shows the current step. From -1 that clamps
     * to step 0. Once a type-3 popup is open, the buttons move one step.
     */
    public void nodeClick(View v) {
        int id = v.getId();
        if (routeType == 0 || routeType == 2) {
            // A stepIndex below -1 means no result has arrived yet, so the click is ignored.
            if (currentRoute == null || stepIndex < -1 || stepIndex >= currentRoute.getNumSteps()) {
                return;
            }
            if (getPopupType() != 3) {
                showStep(stepIndex);
            } else {
                if (prevButton.getId() == id && stepIndex > 0) {
                    // The pre-decrement changes the field before showStep clamps and stores it
                    // again. Only one of the two ifs can match, because the ids differ.
                    showStep(--stepIndex);
                }

                if (nextButton.getId() == id && stepIndex < (currentRoute.getNumSteps() - 1)) {
                    showStep(++stepIndex);
                }
            }
        } else if (routeType == 1) {
            if (transitOverlay == null || stepIndex < -1
                    || stepIndex >= transitOverlay.getAllItem().size()) {
                return;
            }
            if (getPopupType() != 3) {
                showTransitStep(stepIndex);
            } else {
                if (prevButton.getId() == id && stepIndex > 0) {
                    showTransitStep(--stepIndex);
                }

                if (nextButton.getId() == id && stepIndex < (transitOverlay.getAllItem().size() - 1)) {
                    showTransitStep(++stepIndex);
                }
            }

        }
    }

}
