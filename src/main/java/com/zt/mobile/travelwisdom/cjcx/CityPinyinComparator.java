/*
 * Orders cities by pinyin, ignoring case. Both arguments must be City instances, because compare
 * casts them.
 */
package com.zt.mobile.travelwisdom.cjcx;

import com.zt.mobile.travelwisdom.entity.City;

import java.util.Comparator;

class CityPinyinComparator implements Comparator {
	
	final CityListActivityTmp activity;

	CityPinyinComparator(CityListActivityTmp activity) {
		this.activity = activity;
	}

	public int compareByPinyin(City city1, City city2){
		return city1.pinyin.compareToIgnoreCase(city2.pinyin);
	}
	
	@Override
	public int compare(Object lhs, Object rhs) {
		return compareByPinyin((City)lhs, (City)rhs);
	}

	
}
