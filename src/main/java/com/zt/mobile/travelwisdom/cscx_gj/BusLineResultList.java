/*
 * Lists the bus and subway lines that match a line name in a city, and fills in each line's stops
 * as line results arrive. onCreate reads city and line from the intent, shows a progress dialog
 * and posts a refresh runnable one second later. searchStops runs a POI search, and onGetPoiResult
 * keeps one entry per distinct line name, adding an entry to both poiList and stepLists for each.
 * onGetBusLineResult fills the group at requestIndex with distance, hours, direction and stop
 * rows, and caches the result in the static busRouteResults map, which onDestroy clears.
 * showStepMenu offers four actions for a stop.
 */
package com.zt.mobile.travelwisdom.cscx_gj;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ExpandableListView;

import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKPoiInfo;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKRoute;
import com.baidu.mapapi.search.MKStep;
import com.zt.mobile.travelwisdom.common.BaiduMapActivity;
import com.zt.mobile.travelwisdom.entity.BusLineItem;
import com.zt.mobile.travelwisdom.entity.MyLocation;
import com.zt.mobile.travelwisdom.entity.RouteDetail;
import com.zt.mobile.travelwisdom.util.BMapUtil;
import com.zt.mobile.travelwisdom.util.MyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BusLineResultList extends BaiduMapActivity
{

    /**
     * Static, so other classes in the process can reach it. It is keyed by group index, created on
     * the first successful POI result and set back to null in onDestroy.
     */
    public static HashMap busRouteResults = null;
    String lineCity;
    String lineName;
    ExpandableListView lineListView;
    BusLineResultAdapter resultAdapter;
    private ArrayList poiList;
    /**
     * Stop rows per line, kept index-aligned with poiList: entry i holds the stops of line i.
     */
    ArrayList stepLists;
    /**
     * Group whose line result is awaited; it starts at -1. onGetBusLineResult writes into this
     * index, so it must be set before a line search starts.
     */
    int requestIndex;
    String tabNames[];
    /**
     * Line names already listed, used to drop repeated names, including across later result pages.
     */
    List seenNames;

    public BusLineResultList()
    {
        poiList = null;
        requestIndex = -1;
        tabNames = null;
        resultAdapter = null;
        stepLists = null;
        seenNames = new ArrayList();
    }

    void showStepMenu(RouteDetail station)
    {
        (new android.app.AlertDialog.Builder(context)).setTitle(station.startName).setItems(new String[] {
            "\u4ECE\u8FD9\u91CC\u51FA\u53D1", "\u5230\u8FD9\u91CC\u53BB", "\u7ECF\u8FC7\u7684\u516C\u4EA4\u7EBF\u8DEF", "\u8BBE\u7F6E\u5230\u7AD9\u63D0\u9192"
        }, new BusLineActionListener(this, station)).setNegativeButton("\u53D6\u6D88", null).show();
    }

    private void initListView()
    {
        setTitleText("\u7EBF\u8DEF\u67E5\u8BE2");
        lineListView = (ExpandableListView)findViewById(0x7f0a0084);
        lineListView.setVisibility(View.VISIBLE);
        lineListView.setGroupIndicator(null);
        lineListView.setOnGroupClickListener(new BusLineGroupClickListener(this));
        lineListView.setOnChildClickListener(new BusLineChildClickListener(this));
    }

    final void searchStops()
    {
        search.setPoiPageCapacity(50);
        search.poiSearchInCity(lineCity, lineName);
    }

    private void showResults()
    {
        if(resultAdapter == null)
        {
            // History is saved only on the first display, because later calls just refresh the
            // existing adapter.
            saveSearchHistory();
            resultAdapter = new BusLineResultAdapter(this, (Activity)context, poiList, stepLists);
            lineListView.setAdapter(resultAdapter);
        } else
        {
            resultAdapter.notifyDataSetChanged();
        }
    }

    private void saveSearchHistory()
    {
        try
        {
            // Deleting any earlier row with the same name and city before inserting keeps a single
            // history entry per line and city. A failure is printed and ignored, so the results
            // are still shown.
            dbHelper.delete("location", "type=5 and name=? and city=?", new String[] { lineName, lineCity });
            MyLocation entry = new MyLocation();
            entry.name = lineName;
            entry.city = lineCity;
            entry.address = entry.city;
            entry.type = 5;
            dbHelper.insertObject(entry, "location");
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    public void onGetBusLineResult(MKBusLineResult result, int error)
    {
        MyUtils.dismissProcessDialog();
        if(error == 0 && result != null)
        {
            // busRouteResults is created in onGetPoiResult, so a line result has to follow a
            // successful POI result.
            busRouteResults.put(Integer.valueOf(requestIndex), result);
            ArrayList stations = new ArrayList();
            MKRoute route = result.getBusRoute();
            BusLineItem item = (BusLineItem)resultAdapter.groups.get(requestIndex);
            item.busRoute = route;
            item.distance = BMapUtil.getDistance(route.getDistance());
            item.timeRange = (new StringBuilder(String.valueOf(result.getStartTime()))).append(" - ").append(result.getEndTime()).toString();
            // Direction is the text after the first '(' with ')' removed, so "12(A-B)" gives
            // "A-B". With no '(', indexOf returns -1 and the whole name is kept.
            item.direction = result.getBusName().substring(result.getBusName().indexOf("(") + 1).replace(")", "");
            for(int j = 0; j < route.getNumSteps(); j++)
            {
                RouteDetail station = new RouteDetail();
                MKStep step = result.getStation(j);
                station.startName = step.getContent();
                // type holds the stop's position along the line, 0 for the first stop.
                station.type = j;
                station.step = step;
                station.steps.add(step.getPoint());
                stations.add(station);
            }

            item.time = BMapUtil.getTime(route.getTime());
            ((ArrayList)stepLists.get(requestIndex)).addAll(stations);
            resultAdapter.notifyDataSetChanged();
        } else
        if(error == 100)
            MyUtils.showToast(0x7f07002b);
        else
        if(error == 2)
            MyUtils.showToast(0x7f070026);
        else
            MyUtils.showToast(0x7f070028);
    }

    public void onGetPoiResult(MKPoiResult result, int type, int error)
    {
        MyUtils.dismissProcessDialog();
        if(error == 0 && result != null)
        {
            int count = result.getCurrentNumPois();
            // The lists and the cache are created only once, so later result pages extend the same
            // lists.
            if(poiList == null)
            {
                poiList = new ArrayList();
                stepLists = new ArrayList();
                busRouteResults = new HashMap();
            }
            // keep only bus and subway lines, one entry per line name
            for(int l = 0; l < count; l++)
            {
                MKPoiInfo poi = result.getPoi(l);
                if(poi.ePoiType == 2 || poi.ePoiType == 4)
                {
                    BusLineItem item = new BusLineItem();
                    item.name = poi.name;
                    item.uid = poi.uid;
                    item.poi = poi;
                    // An item is built for every bus or subway POI, but it is added only when its
                    // name is new; poiList and stepLists grow together to keep their indexes
                    // aligned.
                    if(!seenNames.contains(poi.name))
                    {
                        seenNames.add(poi.name);
                        poiList.add(item);
                        stepLists.add(new ArrayList());
                    }
                }
            }

            // If nothing usable is found, the screen closes after the toast; any error also closes
            // it, after a toast chosen by error code.
            if(poiList.size() == 0)
            {
                MyUtils.showToast(0x7f07002b);
                finish();
                return;
            }
            showResults();
            return;
        }
        if(error == 100)
            MyUtils.showToast(0x7f07002b);
        else
        if(error == 2)
            MyUtils.showToast(0x7f070026);
        else
            MyUtils.showToast(0x7f070028);
        finish();
    }

    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(0x7f030011);
        setupHomeButton();
        Intent intent = getIntent();
        lineCity = intent.getStringExtra("city");
        lineName = intent.getStringExtra("line");
        initListView();
        MyUtils.showProcessDialog(context, "\u6B63\u5728\u67E5\u8BE2\u516C\u4EA4\u7EBF\u8DEF...");
        (new Handler()).postDelayed(new BusLineRefreshRunnable(this), 1000L);
    }

    public void onDestroy()
    {
        busRouteResults = null;
        super.onDestroy();
    }

}
