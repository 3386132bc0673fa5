/*
 * Sorts City objects alphabetically by pinyin, ignoring case. For example, "beijing" sorts before
 * "Chengdu".
 */
package com.zt.mobile.travelwisdom.cjcx;

import com.zt.mobile.travelwisdom.entity.City;

import java.util.Comparator;

class CoachCityPinyinComparator implements Comparator {
	final CityListActivity activity;
	
	CoachCityPinyinComparator(CityListActivity cityListActivity) {
		activity = cityListActivity;
	}
	
	public int comparePinyin(City city1, City city2) {
    	return city1.pinyin.compareToIgnoreCase(city2.pinyin);
    }

	@Override
	public int compare(Object lhs, Object rhs) {
		// The raw Comparator casts both arguments, so only City elements may be sorted with it.
		return comparePinyin((City) lhs, (City) rhs);
	}

}
