/*
 * Drives the traffic-notice section of CscxActivity. refresh starts a NoticeFetchThread when
 * nothing is cached, and TrafficNoticeHandler turns the result codes into either a list adapter or
 * a retry message. Loaded data stays cached in trafficList and adapter until the pull listener
 * clears both. Parsing turns each JSON record into a BusTraffic with integer micro-degree
 * coordinates and a distance from the stored location, then sorts them.
 */
package com.zt.mobile.travelwisdom.cscx;

import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.entity.BusTraffic;
import com.zt.mobile.travelwisdom.util.PerfHelper;
import com.zt.mobile.travelwisdom.view.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrafficNoticePanel {

    public CscxActivity activity;
    View rootView;
    View loadingLayout;
    ProgressBar progressBar;
    TextView messageText;
    XListView listView;

    /**
     * Null until a fetch parses; NoticeFetchThread assigns it before sending 200 or 202.
     */
    List trafficList = null;
    BusTrafficAdapter adapter;

    /**
     * Cleared in onLoadFinished; the pull listener refreshes only while it is false.
     */
    boolean loading = false;
    /**
     * Built during construction with the no-argument Handler constructor, so it delivers messages
     * on the looper of the thread that creates the panel.
     */
    Handler handler = new TrafficNoticeHandler(this);

    public TrafficNoticePanel(CscxActivity activity) {
        this.activity = activity;
        initViews();
    }

    /**
     * Replaces the spinner with text and turns that text into a retry button.
     */
    void showMessage(String s) {
        messageText.setText(s);
        progressBar.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        messageText.setOnClickListener(new RetryClickListener(this));
    }

    /**
     * TrafficNoticeHandler passes true only on failure, which keeps the stored and shown refresh
     * time at the last completed load.
     */
    void onLoadFinished(boolean isPull) {
        loading = false;
        listView.stopRefresh();
        if (!isPull) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String time = sdf.format(new Date());
            // The time is saved under the pull_update_timegjsj preference key and also handed to
            // the list view.
            PerfHelper.setInfo("pull_update_timegjsj", time);
            listView.setRefreshTime(time);
        }
    }

    /**
     * Expects an object whose data array holds records with id, traffictype, traffictypename,
     * trafficinfo, latitude, longitude, starttime and endtime; a missing key or wrong type throws
     * JSONException.
     */
    final List parseTraffics(String trafficInfo) throws JSONException {
        List list = new ArrayList();
        // The reference point is read as integers from the loc_lat and loc_lng preferences,
        // matching the integer scale used for the records.
        GeoPoint referCenter = new GeoPoint(PerfHelper.getIntData("loc_lat"), PerfHelper.getIntData("loc_lng"));
        JSONObject jsonObjectAll = new JSONObject(trafficInfo);
        JSONArray array = jsonObjectAll.getJSONArray("data");
        for (int k = 0; k < array.length(); k++) {
            JSONObject jsonObject = array.getJSONObject(k);
            BusTraffic trafficData = new BusTraffic();
            trafficData.id = jsonObject.getInt("id");
            trafficData.traffictype = jsonObject.getInt("traffictype");
            trafficData.traffictypename = jsonObject.getString("traffictypename");
            trafficData.trafficinfo = jsonObject.getString("trafficinfo");
            double latitude = jsonObject.getDouble("latitude");
            double longitude = jsonObject.getDouble("longitude");
            // Degrees become micro-degrees by scaling and truncation, e.g. 25.0426589 becomes
            // 25042658.
            trafficData.latitude = (int) (1000000 * latitude);
            trafficData.longitude = (int) (1000000 * longitude);
            trafficData.starttime = jsonObject.getString("starttime");
            trafficData.endtime = jsonObject.getString("endtime");

            GeoPoint gp = new GeoPoint(trafficData.latitude, trafficData.longitude);
            // The distance is kept as text in other1, built by concatenating the double with an
            // empty string.
            trafficData.other1 = DistanceUtil.getDistance(gp, referCenter) + "";

            list.add(trafficData);
        }

        // The list is sorted once, after every record has its distance set.
        Collections.sort(list, new BusTrafficDistanceComparator(this));
        return list;
    }

    /**
     * Views are looked up under traffic_notice_panel, so that layout must already be in the
     * activity's content view; both pull gestures start disabled and the panel starts hidden.
     */
    private void initViews() {
        rootView = activity.findViewById(R.id.traffic_notice_panel);
        loadingLayout = rootView.findViewById(R.id.loading_layout);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress);
        messageText = (TextView) rootView.findViewById(R.id.message);

        listView = (XListView) rootView.findViewById(R.id.list_view);
        listView.setTag("gjsj");
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(new TrafficNoticePullListener(this));
        hide();
    }

    /**
     * A fetch runs unless both the list and the adapter exist; an empty result sets trafficList
     * but leaves adapter null, so the next call fetches again.
     */
    final void refresh() {
        if (trafficList != null && adapter != null) {
            loadingLayout.setVisibility(View.GONE);
            return;
        } else {
            loadingLayout.setVisibility(View.VISIBLE);
            new NoticeFetchThread(this).start();
        }
    }

    /**
     * A non-null adapter is what makes later refresh calls skip the fetch.
     */
    final void showList() {
        listView.setVisibility(View.VISIBLE);
        adapter = new BusTrafficAdapter(this, trafficList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new NoticeItemClickListener(this));
    }

    public void show() {
        rootView.setVisibility(View.VISIBLE);
        refresh();
    }

    public void hide() {
        rootView.setVisibility(View.GONE);
    }

}
