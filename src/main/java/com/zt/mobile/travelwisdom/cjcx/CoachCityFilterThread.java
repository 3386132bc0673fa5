/*
 * Filters the activity's loaded cities on a background thread. Each city whose name or pinyin
 * contains the keyword is copied into a fresh searchResults list, and then the handler gets 203.
 * If any exception is thrown, the handler gets 201 instead.
 */
package com.zt.mobile.travelwisdom.cjcx;

import com.zt.mobile.travelwisdom.entity.City;

import java.util.ArrayList;
import java.util.Iterator;

class CoachCityFilterThread extends Thread {
    final CityListActivity activity;
    private final String keyword;

    public void run() {
        try {
            // A new list replaces the old results, so no earlier matches remain.
            activity.searchResults = new ArrayList();
            for (Iterator iterator = activity.cities.iterator(); iterator.hasNext(); ) {
                City city = (City) iterator.next();
                // indexOf is case-sensitive, so a match must have the same case as the stored
                // text.
                if (city.name.indexOf(keyword) > -1 || city.pinyin.indexOf(keyword) > -1) {
                    activity.searchResults.add(city);
                }
            }

            activity.handler.sendEmptyMessage(203);
            return;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        activity.handler.sendEmptyMessage(201);
    }

    CoachCityFilterThread(CityListActivity activity, String keyword) {
        super();
        this.activity = activity;
        this.keyword = keyword;
    }
}
