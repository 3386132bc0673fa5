/*
 * Background thread that fetches one page of POIs for the activity's current searchMode. It posts
 * coordinates, city, page number, a limit of 10 and the filter values to the URL stored for that
 * mode. Parsed results and page counts are written to activity fields, then uiHandler gets 200
 * when results exist, 202 when the page is empty and 201 when the response is empty or anything
 * fails.
 */
package com.zt.mobile.travelwisdom.poi;

import android.content.res.Resources;

import com.zt.mobile.travelwisdom.R;
import com.zt.mobile.travelwisdom.common.PoiJsonParser;
import com.zt.mobile.travelwisdom.util.HttpHelper;
import com.zt.mobile.travelwisdom.util.MyUtils;
import com.zt.mobile.travelwisdom.util.PerfHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

class PoiSearchThread extends Thread {
    final PoiSearchActivity activity;
    private final int pageNo;

    PoiSearchThread(PoiSearchActivity activity, int pageNo) {
        super();
        this.activity = activity;
        this.pageNo = pageNo;
    }

    @Override
    public void run() {
        try {
            // Read before the request so the result can be compared with the mode after the slow
            // network call.
            int current_mode = activity.searchMode;

            List params = new ArrayList();
            Resources res = activity.getResources();
            String city = res.getString(R.string.default_city);
            String province = PerfHelper.getStringData("loc_province");
            // Coordinates are stored in microdegrees
            if (province.indexOf("云南") > -1) {
                city = PerfHelper.getStringData("loc_city");
                params.add(new BasicNameValuePair("latitude", String.valueOf(PerfHelper.getIntData("loc_lat") * 1.0 / 1e6)));
                params.add(new BasicNameValuePair("longitude", String.valueOf(PerfHelper.getIntData("loc_lng") * 1.0 / 1e6)));
            } else {
                double lat = Double.parseDouble(res.getString(R.string.default_latitude));
                double lng = Double.parseDouble(res.getString(R.string.default_longitude));
                params.add(new BasicNameValuePair("latitude", String.valueOf(lat / 1e6)));
                params.add(new BasicNameValuePair("longitude", String.valueOf(lng / 1e6)));
            }
            params.add(new BasicNameValuePair("city", city));
            params.add(new BasicNameValuePair("pageNo", String.valueOf(pageNo)));
            params.add(new BasicNameValuePair("limit", "10"));
            // With no filter panel yet, empty filters are sent. Mode 10 filters by the selected
            // brand text; other modes send rank and credit codes.
            if (activity.filterPanel != null) {
                if (activity.searchMode == 10) {
                    params.add(new BasicNameValuePair("brand", activity.filterPanel.selectedRank));
                } else {
                    params.add(new BasicNameValuePair("rankcode", activity.filterPanel.rankCode));
                    params.add(new BasicNameValuePair("creditcode", activity.filterPanel.creditCode));
                }
            } else {
                if (activity.searchMode == 10) {
                    params.add(new BasicNameValuePair("brand", ""));
                } else {
                    params.add(new BasicNameValuePair("rankcode", ""));
                    params.add(new BasicNameValuePair("creditcode", ""));
                }
            }
            // Blocking POST; the URL is looked up by the current search mode.
            String text = HttpHelper.sendPost((String) activity.categoryUrls.get(activity.searchMode), params);
            // Drop the result if the search mode changed while the request was running
            if (current_mode == activity.searchMode) {
                if (!"".equals(text)) {
                    List list = PoiJsonParser.parsePoiList(text, activity.searchMode);
                    // Page counts come from the response, but index 2 is overwritten with the
                    // number of items actually parsed for this page.
                    activity.counts = PoiJsonParser.parsePageInfo(text);
                    activity.counts[2] = list.size();
                    if (list.size() > 0) {
                        activity.poiList = new ArrayList();
                        activity.poiList.addAll(list);
                        // pageIndex advances only when the page has items, so an empty or failed
                        // page leaves it unchanged.
                        activity.pageIndex = pageNo;
                        activity.uiHandler.sendEmptyMessage(200);
                    } else {
                        activity.uiHandler.sendEmptyMessage(202);
                    }
                } else {
                    activity.uiHandler.sendEmptyMessage(201);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            MyUtils.showToast(R.string.common_error_try_again);
            activity.uiHandler.sendEmptyMessage(201);
        }
    }
}
