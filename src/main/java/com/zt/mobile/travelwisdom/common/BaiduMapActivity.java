/*
 * Base map screen that ties a MapView to location fixes, POI popups and three switchable traffic
 * layers. onCreate makes sure the shared BMapManager exists and sets up MKSearch. initMapView must
 * run before the others: it builds the overlays and popup that resetOverlays, showPopup and
 * onClickView use. startLocation creates locationData and locationOverlay, which
 * onLocationReceived and showMyLocation dereference. Each fix is stored through PerfHelper and may
 * re-center the map. onClickView keeps the layer flags in step with the button images. The
 * lifecycle methods pause and resume the shared manager and map, and onResume re-shows a
 * remembered POI popup.
 */
package com.zt.mobile.travelwisdom.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MKMapViewListener;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.mapapi.search.MKShareUrlResult;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.zt.mobile.travelwisdom.MapGeneralListener;
import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.ShareApplication;
import com.zt.mobile.travelwisdom.TwActivity;
import com.zt.mobile.travelwisdom.entity.FavHistory;
import com.zt.mobile.travelwisdom.entity.MyLocation;
import com.zt.mobile.travelwisdom.entity.MyPoiInfo;
import com.zt.mobile.travelwisdom.poi.PoiSearchActivity;
import com.zt.mobile.travelwisdom.util.Common;
import com.zt.mobile.travelwisdom.util.LogUtil;
import com.zt.mobile.travelwisdom.util.MyUtils;
import com.zt.mobile.travelwisdom.util.PerfHelper;

import java.util.Timer;

public class BaiduMapActivity extends TwActivity implements View.OnClickListener {
    public MapView mapView = null;
    public MapController mapController = null;
    private MKMapViewListener mapViewListener = null;
    public MKSearch search = null;
    public LocationData locationData = null;
    /**
     * Registered as the location client's listener in startLocation; it is created together with
     * the activity, so it exists before any client does.
     */
    public LocationReceiver locationListener = new LocationReceiver(this);
    public MyLocationPopupOverlay locationOverlay = null;
    public LocationClient locationClient;
    public PoiDetailCard poiOverlay;
    public TrafficOverlayManager trafficEventOverlay;
    public TrafficMapPanel trafficFlowOverlay;
    public TrafficMapLayer busEventOverlay;
    public ImageView toggleButton;
    /**
     * Static, so it is shared by every instance and evaluated once when the class loads; it falls
     * back to "昆明" when the stored "loc_city" is empty and onLocationReceived overwrites it.
     */
    public static String city =
            PerfHelper.getStringData("loc_city").equals("") ? "昆明"
                    : PerfHelper.getStringData("loc_city");

    private boolean trafficOn = false;

    /**
     * The three *On flags mirror the layer toggle buttons; autoLocate decides whether the location
     * overlay is built and updated, and locateOnStart/zoomOnNextFix decide whether the next fix
     * moves the camera.
     */
    public boolean transitEventOn = false, trafficFlowOn = false,
            busEventOn = false, autoLocate = true, locateOnStart = false,
            zoomOnNextFix = false;
    /**
     * Set to true by onPause and onDestroy and back to false by onResume.
     */
    boolean paused = false;
    TrafficEventPanel slidePanel;
    ImageView trafficButton;
    View zoomInButton, zoomOutButton;
    /**
     * At most one pending timer, which runs HideViewTimerTask 15 s after live traffic is switched
     * on; it is cancelled when traffic is switched off and on destroy.
     */
    Timer trafficTimer = null;

    PoiPopupOverlay popup = null;
    private TextView popupText = null;
    private View popupLayout = null;
    /**
     * One handler is passed to every overlay built in initMapView and is also used to post the
     * delayed layer-start runnables.
     */
    Handler handler = new MapMessageHandler(this);

    /**
     * Does nothing before initPopup has created the popup.
     */
    public void setPopupLevel(int level) {
        if (popup != null) {
            popup.hideIfIndex(level);
        }
    }

    /**
     * Requires initPopup to have run, because popup is read without a null check.
     */
    protected int getPopupType() {
        return popup.poiIndex;
    }

    /**
     * 在地图上显示我的位置气泡
     */
    public boolean showMyLocation(GeoPoint ptCenter) {
        // Clears the POI popup, any earlier location bubble and the POI card first, so that only
        // this bubble is left on the map.
        resetOverlays();
        mapController.animateTo(ptCenter);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // A fresh bubble view is inflated on every call; the previous one was removed by
        // resetOverlays through removeMyLocationView, which removes the view held in this same
        // field.
        locationOverlay.popupView = inflater.inflate(2130903146,
                null);
        TextView popTitle = (TextView) locationOverlay.popupView
                .findViewById(R.id.txtTitle);
        TextView popAddr = (TextView) locationOverlay.popupView
                .findViewById(R.id.txtAddress);
        // Accuracy is truncated to whole metres, e.g. a radius of 35.7 shows as 35.
        popTitle.setText(
                "我的位置（精确到" + (int) locationData.accuracy + "米）");
        // Shows the address saved by the last fix that reported a city; it can be older than
        // locationData.
        popAddr.setText(PerfHelper.getStringData("loc_addr"));
        // With BOTTOM_CENTER alignment the bubble's bottom edge is placed on ptCenter, so it sits
        // above the point.
        MapView.LayoutParams geoLP = new MapView.LayoutParams(
                MapView.LayoutParams.WRAP_CONTENT,
                MapView.LayoutParams.WRAP_CONTENT, ptCenter,
                0, 0, MapView.LayoutParams.BOTTOM_CENTER);
        mapView.addView(locationOverlay.popupView, geoLP);
        locationOverlay.popupView
                .setOnClickListener(new MyLocationDetailClickListener(this));
        return true;
    }

    /**
     * This method and the callbacks below it have empty bodies here; onMapPoiTap still calls
     * clearSearchResult.
     */
    public void clearSearchResult() {
    }


    public void onGetPoiDetailSearchResult(int type, int iError) {
    }

    public void onPoiSelected(int index, String name, GeoPoint point) {
    }

    public void onScreenshot(Bitmap bitmap) {
    }

    /**
     * The flag makes the next fix in onLocationReceived zoom to level 16 and re-center, even if
     * locateOnStart is already cleared.
     */
    public void locateMe() {
        zoomOnNextFix = true;
        locationClient.requestLocation();
        MyUtils.showToast("正在定位…");
    }

    public void onMapLoadFinish() {
    }

    /**
     * Requires startLocation to have created locationData; the overlay is touched only when
     * autoLocate is set, and autoLocate is also the condition under which startLocation creates
     * it.
     */
    public void onLocationReceived(BDLocation location) {
        locationData.latitude = location.getLatitude();
        locationData.longitude = location.getLongitude();// 经度
        locationData.accuracy = location.getRadius();
        locationData.direction = location.getDerect();// 方向
        // Coordinates are stored as degrees times 1e6 truncated to int, e.g. 25.0558 becomes
        // 25055800, which is the form GeoPoint takes in initMapView and below.
        PerfHelper.setInfo("loc_lat", (int) (locationData.latitude * 1e6));
        PerfHelper.setInfo("loc_lng", (int) (locationData.longitude * 1e6));
        // City, address and province are replaced only when the fix carries a non-empty city, so a
        // fix without address data keeps the last known city.
        if (location.getCity() != null && !"".equals(location.getCity())) {
            PerfHelper.setInfo("loc_city", location.getCity());
            PerfHelper.setInfo("loc_addr", location.getAddrStr());
            PerfHelper.setInfo("loc_province", location.getProvince());
            city = location.getCity();
        }
        LogUtil.d("定位成功：" + locationData.latitude + "/" + locationData.longitude +
                ", " +
                location.getAddrStr() + ", " + location.getCity() + ", " +
                location.getCityCode() + ", " + location.getProvince() + ", " +
                location.getDistrict());
        // With autoLocate off the fix is only stored, and zoomOnNextFix and locateOnStart stay
        // set.
        if (autoLocate) {
            locationOverlay.enableCompass();
            locationOverlay.setData(locationData);
            final String p = PerfHelper.getStringData("loc_province");
            // Moves the camera if the user asked for it, or on the first fix after start when the
            // stored province contains 云南; the target is read back from the values just saved.
            if (zoomOnNextFix || (locateOnStart && p.indexOf("云南") > -1)) {
                mapController.setZoom(16f);
                mapController.animateTo(
                        new GeoPoint(PerfHelper.getIntData("loc_lat"),
                                PerfHelper.getIntData("loc_lng")));
            }
            mapView.refresh();
            // Both flags are cleared so that the periodic fixes that follow move only the marker
            // and not the camera.
            zoomOnNextFix = false;
            locateOnStart = false;
        }
    }

    /**
     * Stores a location as history, keeping one row per name: rows with the same name are deleted
     * before the insert. Empty names and the two names taken from string resources are skipped.
     * Database errors are printed and swallowed.
     */
    public void saveLocation(MyLocation loc) {
        loc.type = MyLocation.TYPE_HISTORY;
        String unnamed1 = getResources()
                .getString(2131165211);
        String unnamed2 = getResources()
                .getString(2131165212);
        if (!"".equals(loc.name) && !unnamed1.equals(loc.name) &&
                !unnamed2.equals(loc.name)) {
            try {
                dbHelper.delete("location", "name=?",
                        new String[] { String.valueOf(loc.name) });
                dbHelper.insertObject(loc, "location");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Saves both endpoints, then records the pair only if each one is named with the first
     * resource string or has positive lat and lng. E.g. a start at 25055800/102715200 with an end
     * named by that string is saved; an end with lat 0 and another name is skipped.
     */
    public void saveFavHistory(MyLocation startLoc, MyLocation endLoc,
            int startLocType, int endLocType) {
        saveLocation(startLoc);
        saveLocation(endLoc);
        String unnamed = getResources()
                .getString(2131165211);
        if ((startLoc.name.equals(unnamed) ||
                (startLoc.lat > 0 && startLoc.lng > 0)) &&
                (endLoc.name.equals(unnamed) ||
                        (endLoc.lat > 0 && endLoc.lng > 0))) {
            try {
                String where = "sname=? and ename=?";
                // Any earlier entry with the same start and end names is removed first, so a
                // repeated route keeps a single record.
                dbHelper.delete("fav_history", where,
                        new String[] { startLoc.name, endLoc.name });
                FavHistory fav = new FavHistory(startLoc, endLoc, startLocType,
                        endLocType);
                dbHelper.insertObject(fav, "fav_history");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 获取地址信息回调接口
    public void onGetAddrResult(MKAddrInfo result, int iError) {
    }

    // 获取公交搜索结果回调接口
    public void onGetBusLineResult(MKBusLineResult result, int error) {
    }

    // 获取驾车搜索结果回调接口
    public void onGetDrivingRouteResult(MKDrivingRouteResult result,
            int iError) {
    }

    // 获取POI搜索结果回调接口
    public void onGetPoiResult(MKPoiResult res, int type, int error) {
    }

    // 获取分享串回调接口
    public void onGetShareUrlResult(MKShareUrlResult result, int type, int error) {
    }

    // 获得联想词结果回调接口
    public void onGetSuggestionResult(MKSuggestionResult res, int iError) {
    }

    // 获取公交换乘搜索结果回调接口
    public void onGetTransitRouteResult(MKTransitRouteResult result,
            int iError) {
    }

    // 获取步行搜索结果回调接口
    public void onGetWalkingRouteResult(MKWalkingRouteResult result,
            int iError) {
    }

    /**
     * Returning false lets onKeyDown go on to finish().
     */
    public boolean handleBackKey() {
        return false;
    }

    /**
     * Removes the location bubble first so that the two popups never overlap; onResume later
     * re-shows the popup from popup.poiName, poiPoint and poiIndex.
     */
    public void showPopup(String text, GeoPoint pt, int popupIndex) {
        removeMyLocationView();
        popup.setPoi(text, pt, popupIndex);
        popupText.setText(text);
        popup.showPopup(popupLayout, pt, 0);
    }

    /**
     * Taps that carry no POI are ignored; otherwise the card is hidden, the map centers on the
     * POI, the popup is shown with index 2 and the card is refilled from the tapped POI.
     */
    public void onMapPoiTap(MapPoi mapPoi) {
        if (mapPoi != null) {
            poiOverlay.hide();
            clearSearchResult();

            mapController.animateTo(mapPoi.geoPt);
            showPopup(mapPoi.strText, mapPoi.geoPt, 2);
            poiOverlay.show(new MyPoiInfo().getPoi(mapPoi));
        }
    }

    /**
     * The center comes from the intent extras centerLat/centerLon when present, otherwise from the
     * stored province and location.
     */
    public void initMapView() {
        trafficButton = (ImageView) findViewById(
                R.id.traffic_map_button);

        mapView = (MapView) findViewById(R.id.map_view);
        mapController = mapView.getController();
        mapController.setOverlookingGesturesEnabled(false); // 设置是否允许俯视手势
        mapController.setCompassMargin(120, 60);// 指南针绘制的位置
        Intent startIntent = getIntent();
        int lat = startIntent.getIntExtra("centerLat", 0);
        int lng = startIntent.getIntExtra("centerLon", 0);
        // A missing extra reads as 0, and only lat is tested, so a zero latitude also counts as
        // absent.
        if (lat == 0) {
            String p = PerfHelper.getStringData("loc_province", "");
            if (p.indexOf("云南") == -1) { // 如果非云南省，默认以昆明为中心
                mapController.setCenter(new GeoPoint(25055862, 102715208));
                mapController.setZoom(14f);
            } else {
                // Uses the last stored fix, already in the 1e6 integer form.
                mapController.setCenter(
                        new GeoPoint(PerfHelper.getIntData("loc_lat"),
                                PerfHelper.getIntData("loc_lng")));
                mapController.setZoom(16f);
            }
        } else {
            // Cleared so that the first location fix does not pull the camera away from the center
            // the caller asked for.
            locateOnStart = false;
            GeoPoint center = new GeoPoint(lat, lng);
            mapController.setCenter(center);
            mapController.setZoom(16f);
        }
        // The overlay list is cleared below, so calling startLocation before initMapView would
        // drop the location overlay that it adds.
        mapController.enableClick(true);
        // 覆盖物集合
        mapView.getOverlays().clear();
        // 刷新
        mapView.refresh();

        toggleButton = (ImageView) findViewById(R.id.toggle_button);
        toggleButton.setVisibility(View.GONE);

        // The overlays are built only after mapView exists because three of them take it; all of
        // them share the activity's handler.
        poiOverlay = new PoiDetailCard(this, handler);
        trafficEventOverlay = new TrafficOverlayManager(this, mapView, handler);
        trafficFlowOverlay = new TrafficMapPanel(this, mapView, handler);
        busEventOverlay = new TrafficMapLayer(this, mapView, handler);
        slidePanel = new TrafficEventPanel(this, handler);

        // initPopup also needs mapView, so it runs last.
        initPopup();
    }

    /**
     * Needs mapView from initMapView and the BMapManager that onCreate puts on ShareApplication.
     */
    public void registerMapListeners() {
        // 注册地图事件监听者
        mapViewListener = new BaiduMapViewListener(this);
        mapView.regMapViewListener(ShareApplication.instance.bMapManager,
                mapViewListener);
        mapView.regMapTouchListner(new MapTouchListener(this));
    }

    /**
     * Each layer fetches again only when its bounds or filter flag is still unset.
     */
    public void resumeOverlays() {
        if (!trafficEventOverlay.hasBounds) {
            trafficEventOverlay.fetchTraffic();
        }
        if (!trafficFlowOverlay.boundsSet) {
            trafficFlowOverlay.requestTraffic();
        }
        if (!busEventOverlay.hasRectFilter) {
            busEventOverlay.fetchData();
        }
    }

    public void onMapAnimationFinish() {
    }

    /**
     * Creates locationData, so this must run before any fix reaches onLocationReceived and before
     * showMyLocation.
     */
    public void startLocation() {
        locationClient = new LocationClient(getApplicationContext());
        locationData = new LocationData();
        // 注册定位事件监听者
        locationClient.registerLocationListener(locationListener);
        LocationClientOption locationOption = new LocationClientOption();
        locationOption.setOpenGps(true);// 是否打开gps
        // 15 000 ms between scans, so fixes keep arriving and onLocationReceived runs repeatedly.
        locationOption.setScanSpan(15 * 1000);// 设置扫描间隔，单位是毫秒
        locationOption.setAddrType("all");// 设置地址信息
        locationOption.setCoorType("bd09ll");// 设置输出坐标类型（百度加密经纬度坐标）
        locationOption.disableCache(true);
        locationClient.setLocOption(locationOption);
        locationClient.start();// 开始定位

        // When autoLocate is false locationOverlay stays null; removeMyLocationView checks for
        // that, and onLocationReceived uses it only under autoLocate.
        if (autoLocate) {
            // 定位图层初始化
            locationOverlay = new MyLocationPopupOverlay(this, mapView);
            // 设置定位数据
            locationOverlay.setData(locationData);
            // 添加定位图层
            mapView.getOverlays().add(locationOverlay);
            locationOverlay.enableCompass();
            mapView.refresh();
        }
    }

    /**
     * Runs from onCreate and again on every onResume, each time with a new SearchResultListener;
     * search must already exist.
     */
    public void initSearch() {
        search.init(ShareApplication.instance.bMapManager,
                new SearchResultListener(this));
        search.setPoiPageCapacity(10);// 设置每页返回的poi结果数目
    }

    /**
     * Does nothing when there is no location overlay or no bubble view yet.
     */
    public void removeMyLocationView() {
        if (this.locationOverlay != null &&
                this.locationOverlay.popupView != null) {
            this.mapView.removeView(this.locationOverlay.popupView);
            this.mapView.refresh();
        }
    }

    public void hideToggleButton() {
        toggleButton.setVisibility(View.GONE);
    }


    /**
     * One popup layout is inflated once and reused; showPopup only changes its text and position.
     */
    public void initPopup() {
        popupLayout = getLayoutInflater()
                .inflate(2130903144, null);
        popupText = (TextView) popupLayout.findViewById(R.id.txt_popup);

        MapPopupClickListener clickListener = new MapPopupClickListener(this);
        popup = new PoiPopupOverlay(this, mapView, clickListener);
    }

    public void hidePopup() {
        if (popup != null) {
            popup.hidePop();
        }
    }

    @Override
    public void onClick(View v) {
        onClickView(v);
    }

    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.btn_route_search:
                Common.callIntent(context, null, PoiSearchActivity.class);
                break;
            case R.id.traffic_map_button:
                // Live traffic toggle: it switches the map's traffic rendering, the button image
                // and the tips view together.
                if (trafficOn) {
                    MyUtils.showToast("关闭实时地图");
                    mapView.setTraffic(false);
                    trafficOn = false;
                    ((ImageView) v)
                            .setImageResource(2130837760);
                    findViewById(R.id.map_traffic_tips).setVisibility(
                            View.GONE);
                    // Any earlier timer is cancelled and a new one created, because a cancelled
                    // Timer cannot schedule again; this keeps a single hide task pending.
                    if (trafficTimer != null) {
                        trafficTimer.cancel();
                        trafficTimer = null;
                    }
                } else {
                    MyUtils.showToast("开启实时地图");
                    mapView.setTraffic(true);
                    trafficOn = true;
                    ((ImageView) v).setImageResource(
                            2130837761);
                    findViewById(R.id.map_traffic_tips).setVisibility(
                            View.VISIBLE);
                    if (trafficTimer != null) {
                        trafficTimer.cancel();
                        trafficTimer = null;
                    }
                    trafficTimer = new Timer();
                    trafficTimer
                            .schedule(new HideViewTimerTask(this), 15 * 1000L);
                }
                break;
            case R.id.transit_toggle:// 交通事件
                if (transitEventOn) {
                    MyUtils.showToast("关闭交通事件");
                    trafficEventOverlay.stop();
                    transitEventOn = false;
                    ((ImageView) v).setImageResource(
                            2130837754);
                } else {
                    // Turning on transit events turns off traffic flow and bus events; turning on
                    // either of those turns off only transit events, so flow and bus events can be
                    // on together.
                    if (trafficFlowOn) {
                        trafficFlowOverlay.reset();
                        trafficFlowOn = false;
                        ((ImageView) findViewById(R.id.traffic_toggle))
                                .setImageResource(2130837747);
                    }
                    if (busEventOn) {
                        busEventOverlay.hideOverlay();
                        busEventOn = false;
                        ((ImageView) findViewById(R.id.bus_event_toggle))
                                .setImageResource(2130837752);
                    }
                    MyUtils.showToast("开启交通事件");
                    transitEventOn = true;
                    ((ImageView) v).setImageResource(
                            2130837755);
                    // Transit events need zoom level 12 or above: below it the map zooms to 12 and
                    // TrafficEventStartRunnable is posted 500 ms later; otherwise start() runs at
                    // once.
                    if (mapView.getZoomLevel() < 12f) {
                        mapController.setZoom(12f);
                        handler.postDelayed(new TrafficEventStartRunnable(this),
                                500);
                    } else {
                        trafficEventOverlay.start();
                    }
                }
                break;
            case R.id.traffic_toggle:// 交通流量
                if (trafficFlowOn) {
                    MyUtils.showToast("关闭交通流量");
                    trafficFlowOverlay.reset();
                    trafficFlowOn = false;
                    ((ImageView) v)
                            .setImageResource(2130837747);
                } else {
                    if (transitEventOn) {
                        trafficEventOverlay.stop();
                        transitEventOn = false;
                        ((ImageView) findViewById(R.id.transit_toggle))
                                .setImageResource(2130837754);
                    }
                    MyUtils.showToast("开启交通流量");
                    trafficFlowOn = true;
                    ((ImageView) v).setImageResource(
                            2130837748);
                    // Traffic flow is capped at zoom level 10, e.g. at level 14 the map is set to
                    // 10 and TrafficFlowStartRunnable is posted 500 ms later; at 10 or below
                    // start() runs at once.
                    if (mapView.getZoomLevel() > 10f) {
                        mapController.setZoom(10f);
                        handler.postDelayed(new TrafficFlowStartRunnable(this),
                                500);
                    } else {
                        trafficFlowOverlay.start();
                    }
                }
                break;
            case R.id.bus_event_toggle:// 公交事件
                if (busEventOn) {
                    MyUtils.showToast("关闭公交事件");
                    busEventOverlay.hideOverlay();
                    busEventOn = false;
                    ((ImageView) v).setImageResource(2130837752);
                } else {
                    if (transitEventOn) {
                        trafficEventOverlay.stop();
                        transitEventOn = false;
                        ((ImageView) findViewById(R.id.transit_toggle))
                                .setImageResource(2130837754);
                    }
                    MyUtils.showToast("开启公交事件");
                    busEventOverlay.showOverlay();
                    busEventOn = true;
                    ((ImageView) v).setImageResource(
                            2130837753);
                }
                break;
            case R.id.toggle_button:
                hideToggleButton();
                break;
            case R.id.zoom_in_button: // 放大按钮
                zoomInButton = v;
                // 地图的缩放级别更改
                float nowlevel = mapView.getZoomLevel();
                float maxLevel = mapView.getMaxZoomLevel();
                // Zooms in only below the maximum and then refreshes both traffic layers for the
                // new view.
                if (nowlevel < maxLevel) {
                    mapController.zoomIn();
                    this.trafficEventOverlay.fetchTraffic();
                    this.trafficFlowOverlay.requestTraffic();
                }
                // The button is disabled once the next step would reach the maximum, e.g. with max
                // 19 and level 18 it zooms to 19 and disables; at 17.5 it stays enabled.
                if (nowlevel >= maxLevel ||
                        (nowlevel + 1.0f) >= maxLevel) {
                    zoomInButton.setEnabled(false);
                    MyUtils.showToast("已放大到最大级别");
                }
                // The opposite button is looked up on first use and re-enabled, since one zoom
                // step in leaves room to zoom out.
                if (zoomOutButton == null) zoomOutButton = findViewById(
                        R.id.zoom_out_button);
                zoomOutButton.setEnabled(true);
                break;
            case R.id.zoom_out_button: // 缩小按钮
                zoomOutButton = v;
                float nl = mapView.getZoomLevel();
                float ml = mapView.getMinZoomLevel();// 获取地图缩放的最小级别
                if (nl > ml) {
                    mapController.zoomOut();
                    this.trafficEventOverlay.fetchTraffic();
                    this.trafficFlowOverlay.requestTraffic();
                }
                // Mirror of the zoom-in rule, e.g. with min 3 and level 4 the map zooms out and
                // the button is disabled.
                if (nl <= ml || (nl - 1.0f) <= ml) {
                    zoomOutButton.setEnabled(false);
                    MyUtils.showToast("已缩小到最小级别");
                }
                if (zoomInButton == null) zoomInButton = findViewById(
                        R.id.zoom_in_button);
                zoomInButton.setEnabled(true);
                break;
            case R.id.myloc_button:
                MyUtils.showToast("正在定位...");
                locateMe();
                break;
        }
    }

    /**
     * The BMapManager is created and initialised only once per application and shared; the
     * MKSearch is then made and initialised.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获取地图管理器
        ShareApplication app = (ShareApplication) ShareApplication
                .getInstance();
        if (app.bMapManager == null) {
            app.bMapManager = new BMapManager(
                    this);
            app.bMapManager.init(new MapGeneralListener());
        }
        // 初始化检索
        search = new MKSearch();
        initSearch();
    }

    @Override
    public void onDestroy() {
        // Stops location updates and the compass, releases the map, then cancels any pending
        // traffic-tips timer before the superclass teardown.
        paused = true;
        if (locationClient != null) {
            locationClient.stop();
        }
        if (locationOverlay != null) {
            locationOverlay.disableCompass();
        }
        if (mapView != null) {
            mapView.destroy(); // 释放地图资源
        }
        if (trafficTimer != null) {
            trafficTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Back goes first to the slide panel (when autoLocate is set and hide() reports true), then to
     * handleBackKey, and otherwise finishes; Back always reports handled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isHandled = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (autoLocate && slidePanel != null && slidePanel.hide()) {
            } else if (handleBackKey()) {
            } else {
                finish();
            }
        } else {
            isHandled = super.onKeyDown(keyCode, event);
        }
        return isHandled;
    }

    /**
     * Stops the shared map manager and pauses the map before the superclass pause.
     */
    @Override
    public void onPause() {
        if (ShareApplication.instance.bMapManager != null) {
            ShareApplication.instance.bMapManager.stop();
        }
        paused = true;
        if (mapView != null) {
            mapView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (mapView != null) {
            mapView.onRestoreInstanceState(savedInstanceState);
        }
    }

    /**
     * Restarts the manager and map, runs initSearch again, then re-shows the popup only if it
     * still has a non-empty name, a point and an index above 0; otherwise it is hidden.
     */
    @Override
    public void onResume() {
        if (ShareApplication.instance.bMapManager != null) {
            ShareApplication.instance.bMapManager.start();
        }
        paused = false;
        if (mapView != null) {
            mapView.onResume();
            mapView.refresh();
        }
        super.onResume();
        initSearch();
        if (popup != null) {
            if (!"".equals(popup.poiName) && popup.poiPoint != null &&
                    popup.poiIndex > 0) {
                showPopup(popup.poiName, popup.poiPoint, popup.poiIndex);
            } else {
                hidePopup();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    /**
     * popup is null-checked inside hidePopup, but poiOverlay is not, so initMapView must have run.
     */
    public void resetOverlays() {
        hidePopup();
        removeMyLocationView();
        poiOverlay.hide();
    }
}
